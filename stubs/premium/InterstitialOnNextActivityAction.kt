// Plain stand-in for a part of the premium-helper SDK that the kept Kotlin files touch; no registry
// here serves it.
package premium

import com.zipoapps.premiumhelper.PremiumHelper

class InterstitialOnNextActivityAction(premiumHelper: PremiumHelper)
