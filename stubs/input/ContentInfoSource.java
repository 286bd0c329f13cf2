// Stand-in for InputContentInfoCompat's implementation interface: the content of a commit from
// the keyboard, its description and links, and the permission to read it.
package input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoSource {
    ClipDescription getDescription();

    Object unwrap();

    Uri getContentUri2();

    Uri getLinkUri2();

    /**
     * The library interface also has releasePermission().
     */
    void requestContentPermission();
}
