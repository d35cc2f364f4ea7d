// Stand-in for the OneWay ads SDK's OWRewardedAdListener: the rewarded ad's events.
package mobi.oneway.sdk;

public interface OWRewardedAdListener {
    void onAdReady();

    void onAdShow(String placementId);

    void onAdClick(String placementId);

    void onAdClose(String placementId, OnewayAdCloseType closeType);

    void onSdkError(OnewaySdkError error, String placementId);
}
