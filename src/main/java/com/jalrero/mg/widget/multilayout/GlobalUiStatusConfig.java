package com.jalrero.mg.widget.multilayout;

/**
 * 全局页面状态配置类(单例)
 *
 */
public class GlobalUiStatusConfig extends BaseUiStatusConfig<GlobalUiStatusConfig> {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile GlobalUiStatusConfig instance;

    private GlobalUiStatusConfig() {

    }

    public static GlobalUiStatusConfig getInstance() {
        if (instance == null) {
            synchronized (GlobalUiStatusConfig.class) {
                if (instance == null) {
                    instance = new GlobalUiStatusConfig();
                }
            }
        }
        return instance;
    }


}
