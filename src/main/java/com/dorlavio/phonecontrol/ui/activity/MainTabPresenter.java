package com.dorlavio.phonecontrol.ui.activity;

/**
 * MainTabActivity's presenter: loading the main screen shares the login with the other modules.
 */
public class MainTabPresenter extends SharedConfigInitializer {

    public void loadData() {
        initSharedConfig();
    }
}
