/*
 * Callbacks that JuHeAdSdk uses to report each ad request's outcome to its caller.
 */
package com.elvilia.miad;

public interface JuHeAdListener {
    //广告展示成功
    void showSuccess();

    //广告展示失败
    void showFailed();

    //只提供给插屏、banner
    void close();
}
