/*
 * Creator that builds a component from a ComponentLookup in one of two ways chosen by kind. Kind 0
 * reads one value about the running app or device from the Context and pairs it with the stored
 * name in a LibraryVersion. Any other kind delegates to a wrapped Registration's factory inside a
 * trace section labelled with the name. The delegate's type must match kind, since it is cast
 * without checks.
 */
package app.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import components.Creator;
import components.Registration;

import shared.ComponentLookup;

import view.SwitchExtractor;

public final class LibraryVersionFactory implements Creator {
    public final int kind;
    public final String name;
    public final Object delegate;

    public LibraryVersionFactory(int kind, Object delegate, String name) {
        this.kind = kind;
        this.name = name;
        this.delegate = delegate;
    }

    @Override
    public final Object create(ComponentLookup c) {
        switch (this.kind) {
            case 0: {
                final VersionExtractor extractor = (VersionExtractor) this.delegate;
                final Context context = (Context) c.get(Context.class);
                // Starts empty, so a branch that finds nothing (null ApplicationInfo, no matching
                // feature, no installer) still yields a LibraryVersion with an empty version
                // rather than failing.
                String s = "";
                switch (((SwitchExtractor) extractor).kind) {
                    case 8: {
                        final ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            s = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 9: {
                        final ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            s = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    // Features are tested in a fixed order and the first match wins, so a device
                    // reporting both television and watch is labelled tv; a device reporting none
                    // keeps the empty string.
                    case 10:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            s = "tv";
                        }
                        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            s = "watch";
                        }
                        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            s = "auto";
                        }
                        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            s = "embedded";
                        }
                        break;
                    // Every extractor kind other than 8, 9 and 10 takes this installer lookup; the
                    // installer package name is passed through FirebaseCommonRegistrar.a before
                    // becoming the version.
                    default: {
                        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            s = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new LibraryVersion(this.name, s);
            }
            default: {
                final Registration registration = (Registration) this.delegate;
                // The finally block ends the trace section even when the factory throws, keeping
                // begin and end calls balanced.
                try {
                    Trace.beginSection(this.name);
                    return registration.factory.create(c);
                }
                finally {
                    Trace.endSection();
                }
            }
        }
    }
}
