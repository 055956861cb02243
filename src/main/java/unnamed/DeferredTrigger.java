/*
 * Delivers a ready signal whichever step comes first: onReady fires when trigger runs while a
 * callback is set, or when a callback is set after trigger has already run.
 */
package unnamed;

/**
 * 异步触发器，可设置标识准备就绪
 */
@Deprecated
public class DeferredTrigger {

    public ReadyCallback callback;

    public boolean triggered;

    /**
     * 当准备就绪时
     */
    public void trigger(){
        this.triggered = true;
        if(callback != null){
            callback.onReady();
        }
    }

    /**
     * 设置异步回调
     * @param callback 回调
     */
    public void setCallback(ReadyCallback callback){
        this.callback = callback;
        if(this.triggered && this.callback != null){
            this.callback.onReady();
        }
    }


}
