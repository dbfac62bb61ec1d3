/*
 * Converts each AppLovin MAX revenue callback's ad into a Bundle and passes it on.
 */
package app.ads

import bundles.BundleConverter
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.zipoapps.premiumhelper.e_2

class AdRevenueTracker : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd?) {
        // A null ad throws here before anything is forwarded.
        val bundle = BundleConverter.toBundle(ad!!)
        e_2.a().j.j(bundle)
    }
}
