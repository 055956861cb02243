// Plain stand-in for the map vendor's AR SDK exception (map.baidu.ar.camera.GLException), not served.
package map.baidu.ar.camera;

public class GLException extends Exception {

    private final int code;

    public GLException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
