/*
 * Single callback that hands an implementer a new toolbar title string.
 */
package unnamed;

public  interface ToolbarTitleHost {
    /**
     * 重置工具栏标题
     */
    void resetToolbarTitle(String title);


}
