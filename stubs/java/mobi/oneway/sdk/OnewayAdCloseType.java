// Stand-in for the OneWay ads SDK's OnewayAdCloseType: how an ad was closed.
package mobi.oneway.sdk;

public enum OnewayAdCloseType {
    ERROR,
    SKIPPED,
    COMPLETED
}
