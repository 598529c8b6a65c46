/*
 * Lets the mediation layer load Vungle banner ads and maps requested slot sizes to Vungle sizes.
 * createBannerAd resolves the placement id, the mapped Vungle size and one Vungle banner object up
 * front, then returns an ad object that closes over them. Its load fails early without a placement
 * and initializes the Vungle SDK through IVungleAds when needed. Only after that does it call
 * loadBanner, which rejects sizes Vungle does not accept as banners. getAdSourceInstance and
 * getAdSourceView apply !! to the placement id and mapped size, so they throw when either is null.
 */
package com.unity3d.mediation.vungleadapter

import android.content.Context
import android.util.Size

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds
import com.unity3d.mediation.vungleadapter.vungle.IVungleBannerAd
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData
import com.unity3d.mediation.vungleadapter.vungle.VungleAds
import com.vungle.warren.AdConfig

class BannerAdapter(private val vungleAds: IVungleAds) : IMediationBannerAdapter {
    /**
     * The no-argument form uses the shared VungleAds.vungleAds instance; the primary constructor
     * accepts any IVungleAds in its place.
     */
    constructor() : this(VungleAds.vungleAds)

    companion object {
        // Maps a requested slot size to a Vungle size, or to null when none fits. A size that
        // matches VUNGLE_MREC exactly on both sides returns VUNGLE_MREC, and any other size goes
        // through the banner checks below.
        fun asVungleBannerSize(size: Size): AdConfig.AdSize? {
            return if (isMRECFormat(size)) {
                if (size.width >= AdConfig.AdSize.VUNGLE_MREC.width &&
                    size.height >= AdConfig.AdSize.VUNGLE_MREC.height
                ) {
                    AdConfig.AdSize.VUNGLE_MREC
                } else null
            } else {
                // Banner sizes are tried from largest to smallest, so the largest banner that fits
                // wins; only an exact match gets VUNGLE_MREC.
                // For example, a size wide enough for a leaderboard but too short for one falls
                // through to BANNER or BANNER_SHORT.
                if (size.width >= AdConfig.AdSize.BANNER_LEADERBOARD.width &&
                    size.height >= AdConfig.AdSize.BANNER_LEADERBOARD.height
                ) {
                    AdConfig.AdSize.BANNER_LEADERBOARD
                } else if (size.width >= AdConfig.AdSize.BANNER.width &&
                    size.height >= AdConfig.AdSize.BANNER.height
                ) {
                    AdConfig.AdSize.BANNER
                } else if (size.width >= AdConfig.AdSize.BANNER_SHORT.width &&
                    size.height >= AdConfig.AdSize.BANNER_SHORT.height
                ) {
                    AdConfig.AdSize.BANNER_SHORT
                } else {
                    null
                }
            }
        }

        // Both sides must be equal, so a slot larger than VUNGLE_MREC in either dimension is not
        // treated as MREC and is matched against the banner sizes instead.
        fun isMRECFormat(size: Size): Boolean {
            return size.width == AdConfig.AdSize.VUNGLE_MREC.width &&
                    size.height == AdConfig.AdSize.VUNGLE_MREC.height
        }
    }

    override fun createBannerAd(
        context: Context,
        size: Size,
        parameters: MediationAdapterConfiguration
    ): IMediationBannerAd {
        // These values are computed once per createBannerAd call and shared by every load, view
        // and destroy on the returned object.
        val data: InitializationRequestData = InitializationRequestData.create(parameters)
        val placementId: String? = parameters.getAdapterParameter("placementId")
        val vungleAdSize: AdConfig.AdSize? = asVungleBannerSize(size)
        val vungleBannerAd: IVungleBannerAd = vungleAds.createBanner()

        return object : IMediationBannerAd {
            lateinit var listener: IMediationBannerListener
            override fun load(listener: IMediationBannerListener) {
                this.listener = listener
                // A null placement fails the load right away with ADAPTER_PARAM_FAILURE, before
                // any SDK initialization is attempted.
                if (placementId == null) {
                    listener.onFailed(
                        AdapterLoadError.ADAPTER_PARAM_FAILURE,
                        "Empty placement."
                    )
                    return
                }

                // When the SDK is not yet initialized, initialization runs with data built from
                // the same parameters, and the load continues only in onInitialized.
                if (vungleAds.isSdkInitialized()) {
                    loadBanner(placementId, listener)
                } else {
                    val initializationListener: IMediationInitializationListener =
                        object : IMediationInitializationListener {
                            override fun onInitialized() {
                                loadBanner(placementId, listener)
                            }

                            override fun onFailed(error: AdapterInitializationError?, reason: String?) {

                                // An initialization failure is reported as a load error of
                                // INITIALIZATION_ERROR; a null error is shown as UNKNOWN and a
                                // null reason as "-".
                                listener.onFailed(
                                    AdapterLoadError.INITIALIZATION_ERROR,
                                    "Vungle experienced a load error: " +
                                            (error ?: AdapterInitializationError.UNKNOWN) + " : " + (reason
                                        ?: "-")
                                )
                            }
                        }
                    vungleAds.initialize(context, data, initializationListener)
                }
            }

            override fun getAdSourceInstance(): String {
                return placementId!!
            }

            override fun getAdSourceView(onBannerReadyListener: IMediationBannerAd.OnBannerViewReadyListener) {
                // Uses the same placement id and mapped size that loadBanner passes to load.
                vungleBannerAd.getView(placementId!!, vungleAdSize!!, onBannerReadyListener)
            }

            override fun destroy() {
                // Destroys the single banner object created in createBannerAd, which every load on
                // this ad reused.
                vungleBannerAd.destroy()
            }

            // This placementId parameter shadows the nullable captured one and is always non-null,
            // because both callers pass it only after the null check in load.
            private fun loadBanner(
                placementId: String,
                listener: IMediationBannerListener
            ) {
                // Only a size Vungle accepts as a banner size is loaded; other sizes fail instead of being conformed.
                if (vungleAdSize != null && AdConfig.AdSize.isBannerAdSize(vungleAdSize)) {
                    vungleBannerAd.load(placementId, vungleAdSize, listener)
                } else {
                    // The message reports the requested width and height, not the mapped Vungle
                    // size, which may be null here.
                    listener.onFailed(
                        AdapterLoadError.ADAPTER_PARAM_FAILURE,
                        "Vungle banners doesn't support the passed banner size(w:" + size.width + ", h:" + size.height + ")"
                    )
                }
            }
        }
    }
}
