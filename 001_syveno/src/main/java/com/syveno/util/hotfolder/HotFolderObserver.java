package com.syveno.util.hotfolder;

import java.util.Observer;

/**
 * This interface provides a reference for observers to the ObservableHotFolder class
 * It doesn't add any method to Observer.
 *
 */
public interface HotFolderObserver extends Observer {


}
