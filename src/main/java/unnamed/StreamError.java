/*
 * Holds an error message and renders it as "stream:error (message)".
 */
package unnamed;

public class StreamError {
    public String message;
    
    public StreamError(String message) {
        super();
        this.message = message;
    }

    @Override
    public String toString() {
        return "stream:error (" + message + ")";
    }    
}
