/*
 * Keeps one shared GuardConfig; every getConfig call returns that same mutable object.
 */
package app.cydalix;

public class GuardManager {

    private static final GuardConfig config = new GuardConfig();

    public static GuardConfig getConfig() {
        return config;
    }
}
