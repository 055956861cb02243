package unnamed;

/**
 * Stored fields of a temporary data row, as realmGet$/realmSet$ pairs.
 */
public interface TmpDataInfoRealmInterface {
    String realmGet$uid();
    void realmSet$uid(String uid);
    int realmGet$intVar1();
    void realmSet$intVar1(int intVar1);
    int realmGet$intVar2();
    void realmSet$intVar2(int intVar2);
    int realmGet$intVar3();
    void realmSet$intVar3(int intVar3);
    int realmGet$intVar4();
    void realmSet$intVar4(int intVar4);
    int realmGet$intVar5();
    void realmSet$intVar5(int intVar5);
    int realmGet$intVar6();
    void realmSet$intVar6(int intVar6);
    int realmGet$intVar7();
    void realmSet$intVar7(int intVar7);
    int realmGet$intVar8();
    void realmSet$intVar8(int intVar8);
    int realmGet$intVar9();
    void realmSet$intVar9(int intVar9);
    String realmGet$strVar1();
    void realmSet$strVar1(String strVar1);
    String realmGet$strVar2();
    void realmSet$strVar2(String strVar2);
    String realmGet$strVar3();
    void realmSet$strVar3(String strVar3);
    String realmGet$strVar4();
    void realmSet$strVar4(String strVar4);
    String realmGet$strVar5();
    void realmSet$strVar5(String strVar5);
    String realmGet$strVar6();
    void realmSet$strVar6(String strVar6);
    String realmGet$strVar7();
    void realmSet$strVar7(String strVar7);
    String realmGet$strVar8();
    void realmSet$strVar8(String strVar8);
    String realmGet$strVar9();
    void realmSet$strVar9(String strVar9);
}
