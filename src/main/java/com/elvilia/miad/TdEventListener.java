/*
 * Receives the event codes JuHeAdSdk emits, such as chaPingShow or videoEnd.
 */
package com.elvilia.miad;

public interface TdEventListener {
    void event(String eventCode);
}
