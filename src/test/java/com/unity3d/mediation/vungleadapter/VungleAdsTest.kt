/*
 * Drives the Vungle adapters through the provider that app start registers, as the mediation core
 * would. Before each test the SDK is initialized with only an app id, and idle lets its callbacks
 * finish, so every test begins with an initialized SDK. Expected event lists pin the exact
 * callback order for interstitial, rewarded and banner ads. Other tests pin the banner size
 * mapping and VungleErrorCode's mapping from codes to errors. Where a check follows a call with no
 * idle, the result must be reported during that call.
 */
package com.unity3d.mediation.vungleadapter

import android.os.Looper
import android.util.Size
import android.widget.FrameLayout
import androidx.startup.AppStart
import com.unity3d.mediation.Recorder
import com.unity3d.mediation.RewardedRecorder
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.AdUnitFormat
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError
import com.unity3d.mediation.vungleadapter.vungle.VungleErrorCode
import com.vungle.warren.AdConfig.AdSize
import com.vungle.warren.error.VungleException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VungleAdsTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var provider: MediationAdaptersProvider

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Every configuration carries the app id, and the given pairs are added after it, so
     * config("placementId" to "inter") yields both appId and placementId.
     */
    private fun config(vararg parameters: Pair<String, String>) =
        MediationAdapterConfiguration(mapOf("appId" to "vungle-app", *parameters))

    @Before
    fun startAndInitialize() {
        AppStart.start()
        provider = MediationAdaptersManager.getAdaptersProvider(AdNetwork.VUNGLE)!!
        // The initialization result goes to a Recorder that nothing checks; idle runs whatever the
        // initialization posted to the main looper before the test body starts.
        provider.getInitializationAdapter().initialize(context, Recorder(), config())
        idle()
    }

    @Test
    fun bidTokenArrives() {
        val recorder = Recorder()
        provider.getInitializationAdapter().getHeaderBiddingToken(context, AdUnitFormat.INTERSTITIAL, recorder)
        // No idle comes before the check, so the token is delivered before getHeaderBiddingToken
        // returns; the pattern "token .+" needs a non-empty token.
        assert(recorder.events.single().matches(Regex("token .+")))
    }

    @Test
    fun interstitialLoadsAndShowsByPlacementAndByMarkup() {
        // The second configuration adds an adm value, so the same load and show run with ad
        // markup, and both must give the same five events.
        for (parameters in listOf(config("placementId" to "inter"), config("placementId" to "inter", "adm" to "<ad/>"))) {
            val ad = provider.getInterstitialAdAdapter().createAd(context, parameters)
            val recorder = Recorder()
            ad.load(recorder)
            idle()
            ad.show(context, recorder)
            idle()
            assertEquals(listOf("loaded", "shown", "impression", "clicked", "closed"), recorder.events)
        }
    }

    @Test
    fun newLoadOfPlacementCancelsPendingOneAndUnloadedAdFailsToShow() {
        val first = Recorder()
        val second = Recorder()
        // Both loads for placement "busy" start before idle runs any callback. The first is
        // reported as TOO_MANY_REQUESTS, the error that errorCodesMapAsWritten pins for code 8,
        // and only the second loads.
        provider.getInterstitialAdAdapter().createAd(context, config("placementId" to "busy")).load(first)
        provider.getInterstitialAdAdapter().createAd(context, config("placementId" to "busy")).load(second)
        idle()
        assertEquals(listOf("load failed TOO_MANY_REQUESTS"), first.events)
        assertEquals(listOf("loaded"), second.events)

        val neverLoaded = Recorder()
        // This ad is shown without a load, and the failure is recorded with no idle, so it is
        // reported during show.
        provider.getInterstitialAdAdapter().createAd(context, config("placementId" to "never")).show(context, neverLoaded)
        assertEquals(listOf("show failed AD_NOT_LOADED"), neverLoaded.events)
    }

    @Test
    fun rewardedAdRewardsTheUser() {
        val ad = provider.getRewardAdAdapter().createAd(context, config("placementId" to "rewarded"))
        val recorder = RewardedRecorder()
        ad.load(recorder)
        idle()
        ad.show(context, recorder)
        idle()
        assertEquals(listOf("loaded", "shown", "impression", "clicked", "rewarded  1.0", "closed"), recorder.events)
    }

    @Test
    fun bannerSizeIsTheLargestVungleSizeThatFits() {
        // Each case pins the mapping for a requested size. For example, shortening 728 x 90 to 728
        // x 60 drops the result from BANNER_LEADERBOARD to BANNER, and 100 x 20 maps to no size at
        // all.
        fun map(width: Int, height: Int) = BannerAdapter.asVungleBannerSize(Size(width, height))
        assertEquals(AdSize.VUNGLE_MREC, map(300, 250))
        assertEquals(AdSize.BANNER_LEADERBOARD, map(800, 300))
        assertEquals(AdSize.BANNER, map(320, 480))
        assertEquals(AdSize.BANNER_LEADERBOARD, map(728, 90))
        assertEquals(AdSize.BANNER, map(728, 60))
        assertEquals(AdSize.BANNER_SHORT, map(310, 50))
        assertNull(map(100, 20))
    }

    @Test
    fun bannerLoadsHandsOverItsViewAndIsDestroyed() {
        val ad = provider.getBannerAdAdapter()!!.createBannerAd(context, Size(320, 50), config("placementId" to "banner"))
        val recorder = Recorder()
        ad.load(recorder)
        idle()
        ad.getAdSourceView(recorder)
        // Placing the view in a parent makes destroy's effect visible: afterwards the parent has
        // no children.
        val parent = FrameLayout(context).apply { addView(recorder.view) }
        ad.destroy()
        assertEquals(listOf("loaded", "view VungleBanner"), recorder.events)
        assertEquals(0, parent.childCount)

        val unsupported = Recorder()
        // 100 x 20 has no Vungle size, as the mapping test shows, so load fails with
        // ADAPTER_PARAM_FAILURE, and without idle, so the failure comes during the call.
        provider.getBannerAdAdapter()!!.createBannerAd(context, Size(100, 20), config("placementId" to "banner")).load(unsupported)
        assertEquals(listOf("load failed ADAPTER_PARAM_FAILURE"), unsupported.events)
    }

    @Test
    fun errorCodesMapAsWritten() {
        // These asserts pin the adapter error each numeric code becomes, for load and for show
        // separately.
        assertEquals(AdapterLoadError.NO_FILL, VungleErrorCode.parseLoadError(VungleException(1)))
        assertEquals(AdapterLoadError.TOO_MANY_REQUESTS, VungleErrorCode.parseLoadError(VungleException(8)))
        assertEquals(AdapterLoadError.ADAPTER_AD_NETWORK_ERROR, VungleErrorCode.parseLoadError(VungleException(11)))
        // Show and load map the same code differently: 11 becomes AD_NOT_LOADED here but
        // ADAPTER_AD_NETWORK_ERROR on load.
        for (code in listOf(1, 11, 19, 23, 24)) {
            assertEquals(AdapterShowError.AD_NOT_LOADED, VungleErrorCode.parseShowError(VungleException(code)))
        }
        assertEquals(AdapterShowError.AD_NETWORK_ERROR, VungleErrorCode.parseShowError(VungleException(8)))
        // The message gives the code and the SDK's own message in the form "Vungle error with code
        // (n) and message (m)".
        assertEquals("Vungle error with code (1) and message (No ad to serve)",
            VungleErrorCode.getErrorMessage(VungleException(1)))
    }
}
