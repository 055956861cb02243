/*
 * Receives an organisation or department choice as id, pid, level and a boxed isSearch flag.
 */
package unnamed;

/**
 * 机构部门选择监听
 */

public interface OrgSelectionListener {
    void selectOrg(int id, int pid, int level, Boolean isSearch);
}
