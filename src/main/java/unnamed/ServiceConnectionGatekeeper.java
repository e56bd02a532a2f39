/*
 * Contract for a connection gatekeeper: check listeners can be added and removed, and start()
 * starts it.
 */
package unnamed;

import haxe.lang.IHxObject;

public interface ServiceConnectionGatekeeper extends IHxObject {
    void addGatekeeperCheckListener(GatekeeperCheckListener gatekeeperCheckListener);

    void removeGatekeeperCheckListener(GatekeeperCheckListener gatekeeperCheckListener);

    void start();
}
