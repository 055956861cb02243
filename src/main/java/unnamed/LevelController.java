/*
 * Stores a target level and restarts ProgressController's run when state is 0 or the level
 * changes, calling stop() first when state is 1; markFinished sets state to 2.
 */
package unnamed;

public class LevelController extends ProgressController {

    public float level = 0;

    /**
     * 设置进度
     *
     * @param value 进度
     */
    public void setLevel(int value){
        if( state == 0 || level != value ){
            level = value;
            if( state == 1 )stop();
            start();
        }
    }

    /**
     * 进度条归零
     */
    @Override
    public void reset() {
        super.reset();
        level = 0;
    }

    /**
     * 标记，当前进度，已经为最终，当前进度。
     */
    public void markFinished(){
        state = 2;
    }
}
