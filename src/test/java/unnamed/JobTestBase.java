package unnamed;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Base of the module job tests: the backend stand-in runs for the whole test class (it is set as the server before
 * the app reads the setting), and the screens a test opened through the rig are closed after it.
 */
public abstract class JobTestBase {

    protected final JobRig rig = new JobRig();

    @BeforeClass
    public static void startBackend() throws Exception {
        JobRig.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        JobRig.stopBackend();
    }

    @After
    public void closeScreens() {
        rig.close();
    }
}
