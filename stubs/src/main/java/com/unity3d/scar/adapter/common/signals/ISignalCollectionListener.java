/*
 * Stand-in for com.unity3d.scar.adapter.common.signals.ISignalCollectionListener (Unity Ads SCAR
 * adapter, not served): receives the collected bidding signals, or the failure.
 */
package com.unity3d.scar.adapter.common.signals;

public interface ISignalCollectionListener {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
