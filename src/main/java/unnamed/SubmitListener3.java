package unnamed;

public interface SubmitListener3 {
    void doSubmit();
}
