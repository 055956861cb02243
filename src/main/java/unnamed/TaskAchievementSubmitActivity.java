/*
 * Empty subclass of ConfigBase; it declares nothing of its own, so all behaviour is inherited.
 */
package unnamed;

public class TaskAchievementSubmitActivity extends ConfigBase {

}
