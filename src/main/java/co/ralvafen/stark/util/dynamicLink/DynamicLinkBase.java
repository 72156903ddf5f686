/*
 * Builds a Firebase short dynamic link that wraps a target URL under the given domain prefix and
 * opens in the Android app named by the package argument.
 */
package co.ralvafen.stark.util.dynamicLink;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class DynamicLinkBase {
    public Task<ShortDynamicLink> implement(String argRefferer, String argPrefix, String argPackageName) {
        FirebaseDynamicLinks firebaseDynamicLinks = FirebaseDynamicLinks.getInstance();
        // The Task completes asynchronously, so callers must attach listeners to read the short
        // link; nothing here waits for it.
        Task<ShortDynamicLink> result = firebaseDynamicLinks.createDynamicLink()
                .setLink(Uri.parse(argRefferer))
                .setDomainUriPrefix(argPrefix)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(argPackageName).build())
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT);
        return result;
    }
}
