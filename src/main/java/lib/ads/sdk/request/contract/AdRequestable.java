/*
 * Marker interface with no methods; AdRequest implements it.
 */
package lib.ads.sdk.request.contract;

public interface AdRequestable {
}
