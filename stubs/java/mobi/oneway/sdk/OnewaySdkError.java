// Stand-in for the OneWay ads SDK's OnewaySdkError: the kind of an SDK failure (none occurs here).
package mobi.oneway.sdk;

/**
 * No constants here; OneWay's enum lists its error kinds.
 */
public enum OnewaySdkError {
}
