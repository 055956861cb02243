/*
 * Persists a generic scratch record in Realm: one String primary key plus nine int slots and nine
 * String slots, whose meaning is set only by the callers that fill them. Every public getter and
 * setter forwards to a realmGet$/realmSet$ pair, and on this class that pair just reads or writes
 * the backing field, so an unmanaged instance behaves like a plain bean. A subclass implementing
 * RealmObjectProxy can override the pair to reach stored data instead, and the constructor
 * prepares that proxy's object context before any accessor runs. toString also reads through the
 * pair, so it reports whichever view is active.
 */
package com.base.library.db.domain;

import io.realm.annotations.PrimaryKey;

import unnamed.TmpDataInfoRealmInterface;
import unnamed.RealmObjectProxy;
import io.realm.RealmObject;

/**
 * @des 临时保存的数据表；
 *      针对应用缓存的类型数据，我们根据具体的单值或者多值类型；分别创建以下字段：
 * int:9个；string类型:9个。
 *
 */
public class TmpDataInfo extends RealmObject implements TmpDataInfoRealmInterface {

    /**
     * Realm keeps at most one stored TmpDataInfo per uid value.
     */
    @PrimaryKey
    private String uid ;

    /**
     * Int slots default to 0 on a fresh unmanaged instance, so an unset slot cannot be told apart
     * from a stored 0.
     */
    private int intVar1 ;
    private int intVar2 ;
    private int intVar3 ;
    private int intVar4 ;
    private int intVar5 ;
    private int intVar6 ;
    private int intVar7 ;
    private int intVar8 ;
    private int intVar9 ;

    /**
     * String slots start as null on a fresh unmanaged instance, and the setters pass null straight
     * through without any check.
     */
    private String strVar1 ;
    private String strVar2 ;
    private String strVar3 ;
    private String strVar4 ;
    private String strVar5 ;
    private String strVar6 ;
    private String strVar7 ;
    private String strVar8 ;
    private String strVar9 ;

    /**
     * The check is false for a plain new TmpDataInfo(), which then keeps its values in its own
     * fields. Only a RealmObjectProxy subclass gets its object context injected, and doing it here
     * puts the context in place before any getter or setter is called.
     */
    public TmpDataInfo() {
        // Managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmSet$uid instead of assigning the field, so an override of that method sees
     * the write; every public accessor below follows the same pattern.
     */
    public void setUid(String uid){
        realmSet$uid(uid);
    }

    /**
     * Reads via realmGet$uid for the same reason, so a managed instance returns the stored value
     * rather than the untouched local field.
     */
    public String getUid(){
        return realmGet$uid();
    }

    /**
     * Stores any int unchanged; none of the nine int slots has a range check.
     */
    public void setIntVar1(int intVar1){
        realmSet$intVar1(intVar1);
    }

    public int getIntVar1(){
        return realmGet$intVar1();
    }

    public void setIntVar2(int intVar2){
        realmSet$intVar2(intVar2);
    }

    public int getIntVar2(){
        return realmGet$intVar2();
    }

    public void setIntVar3(int intVar3){
        realmSet$intVar3(intVar3);
    }

    public int getIntVar3(){
        return realmGet$intVar3();
    }

    public void setIntVar4(int intVar4){
        realmSet$intVar4(intVar4);
    }

    public int getIntVar4(){
        return realmGet$intVar4();
    }

    public void setIntVar5(int intVar5){
        realmSet$intVar5(intVar5);
    }

    public int getIntVar5(){
        return realmGet$intVar5();
    }

    public void setIntVar6(int intVar6){
        realmSet$intVar6(intVar6);
    }

    public int getIntVar6(){
        return realmGet$intVar6();
    }

    public void setIntVar7(int intVar7){
        realmSet$intVar7(intVar7);
    }

    public int getIntVar7(){
        return realmGet$intVar7();
    }

    public void setIntVar8(int intVar8){
        realmSet$intVar8(intVar8);
    }

    public int getIntVar8(){
        return realmGet$intVar8();
    }

    public void setIntVar9(int intVar9){
        realmSet$intVar9(intVar9);
    }

    public int getIntVar9(){
        return realmGet$intVar9();
    }

    /**
     * The String setters likewise store the value as given, including null or empty strings.
     */
    public void setStrVar1(String strVar1){
        realmSet$strVar1(strVar1);
    }

    public String getStrVar1(){
        return realmGet$strVar1();
    }

    public void setStrVar2(String strVar2){
        realmSet$strVar2(strVar2);
    }

    public String getStrVar2(){
        return realmGet$strVar2();
    }

    public void setStrVar3(String strVar3){
        realmSet$strVar3(strVar3);
    }

    public String getStrVar3(){
        return realmGet$strVar3();
    }

    public void setStrVar4(String strVar4){
        realmSet$strVar4(strVar4);
    }

    public String getStrVar4(){
        return realmGet$strVar4();
    }

    public void setStrVar5(String strVar5){
        realmSet$strVar5(strVar5);
    }

    public String getStrVar5(){
        return realmGet$strVar5();
    }

    public void setStrVar6(String strVar6){
        realmSet$strVar6(strVar6);
    }

    public String getStrVar6(){
        return realmGet$strVar6();
    }

    public void setStrVar7(String strVar7){
        realmSet$strVar7(strVar7);
    }

    public String getStrVar7(){
        return realmGet$strVar7();
    }

    public void setStrVar8(String strVar8){
        realmSet$strVar8(strVar8);
    }

    public String getStrVar8(){
        return realmGet$strVar8();
    }

    public void setStrVar9(String strVar9){
        realmSet$strVar9(strVar9);
    }

    public String getStrVar9(){return realmGet$strVar9();}

    /**
     * Default body of the accessor pair: plain field access, used when the object is not a proxy.
     */
    @Override
    public String realmGet$uid(){
        return uid;
    }

    @Override
    public void realmSet$uid(String uid){
        this.uid = uid;
    }

    /**
     * Each int pair below mirrors the uid pair: the getter returns the field, and the setter
     * overwrites it with no side effects.
     */
    @Override
    public int realmGet$intVar1(){
        return intVar1;
    }

    @Override
    public void realmSet$intVar1(int intVar1){
        this.intVar1 = intVar1;
    }

    @Override
    public int realmGet$intVar2(){
        return intVar2;
    }

    @Override
    public void realmSet$intVar2(int intVar2){
        this.intVar2 = intVar2;
    }

    @Override
    public int realmGet$intVar3(){
        return intVar3;
    }

    @Override
    public void realmSet$intVar3(int intVar3){
        this.intVar3 = intVar3;
    }

    @Override
    public int realmGet$intVar4(){
        return intVar4;
    }

    @Override
    public void realmSet$intVar4(int intVar4){
        this.intVar4 = intVar4;
    }

    @Override
    public int realmGet$intVar5(){
        return intVar5;
    }

    @Override
    public void realmSet$intVar5(int intVar5){
        this.intVar5 = intVar5;
    }

    @Override
    public int realmGet$intVar6(){
        return intVar6;
    }

    @Override
    public void realmSet$intVar6(int intVar6){
        this.intVar6 = intVar6;
    }

    @Override
    public int realmGet$intVar7(){
        return intVar7;
    }

    @Override
    public void realmSet$intVar7(int intVar7){
        this.intVar7 = intVar7;
    }

    @Override
    public int realmGet$intVar8(){
        return intVar8;
    }

    @Override
    public void realmSet$intVar8(int intVar8){
        this.intVar8 = intVar8;
    }

    @Override
    public int realmGet$intVar9(){
        return intVar9;
    }

    @Override
    public void realmSet$intVar9(int intVar9){
        this.intVar9 = intVar9;
    }

    /**
     * The String pairs follow the same pattern; only the reference is assigned, and nothing is
     * trimmed or converted.
     */
    @Override
    public String realmGet$strVar1(){
        return strVar1;
    }

    @Override
    public void realmSet$strVar1(String strVar1){
        this.strVar1 = strVar1;
    }

    @Override
    public String realmGet$strVar2(){
        return strVar2;
    }

    @Override
    public void realmSet$strVar2(String strVar2){
        this.strVar2 = strVar2;
    }

    @Override
    public String realmGet$strVar3(){
        return strVar3;
    }

    @Override
    public void realmSet$strVar3(String strVar3){
        this.strVar3 = strVar3;
    }

    @Override
    public String realmGet$strVar4(){
        return strVar4;
    }

    @Override
    public void realmSet$strVar4(String strVar4){
        this.strVar4 = strVar4;
    }

    @Override
    public String realmGet$strVar5(){
        return strVar5;
    }

    @Override
    public void realmSet$strVar5(String strVar5){
        this.strVar5 = strVar5;
    }

    @Override
    public String realmGet$strVar6(){
        return strVar6;
    }

    @Override
    public void realmSet$strVar6(String strVar6){
        this.strVar6 = strVar6;
    }

    @Override
    public String realmGet$strVar7(){
        return strVar7;
    }

    @Override
    public void realmSet$strVar7(String strVar7){
        this.strVar7 = strVar7;
    }

    @Override
    public String realmGet$strVar8(){
        return strVar8;
    }

    @Override
    public void realmSet$strVar8(String strVar8){
        this.strVar8 = strVar8;
    }

    @Override
    public String realmGet$strVar9(){
        return strVar9;
    }

    @Override
    public void realmSet$strVar9(String strVar9){
        this.strVar9 = strVar9;
    }

    /**
     * Builds a one-line dump of all nineteen values in declaration order and quotes the strings. A
     * null slot prints as 'null' inside the quotes, for example strVar1='null', so it cannot be
     * told apart from the literal text "null".
     */
    @Override
    public String toString() {
        // Reads through realmGet$ rather than the fields, so a managed proxy prints its stored
        // values.
        return "TmpDataInfo{" +
                "uid='" + realmGet$uid() + '\'' +
                ", intVar1=" + realmGet$intVar1() +
                ", intVar2=" + realmGet$intVar2() +
                ", intVar3=" + realmGet$intVar3() +
                ", intVar4=" + realmGet$intVar4() +
                ", intVar5=" + realmGet$intVar5() +
                ", intVar6=" + realmGet$intVar6() +
                ", intVar7=" + realmGet$intVar7() +
                ", intVar8=" + realmGet$intVar8() +
                ", intVar9=" + realmGet$intVar9() +
                ", strVar1='" + realmGet$strVar1() + '\'' +
                ", strVar2='" + realmGet$strVar2() + '\'' +
                ", strVar3='" + realmGet$strVar3() + '\'' +
                ", strVar4='" + realmGet$strVar4() + '\'' +
                ", strVar5='" + realmGet$strVar5() + '\'' +
                ", strVar6='" + realmGet$strVar6() + '\'' +
                ", strVar7='" + realmGet$strVar7() + '\'' +
                ", strVar8='" + realmGet$strVar8() + '\'' +
                ", strVar9='" + realmGet$strVar9() + '\'' +
                '}';
    }
}
