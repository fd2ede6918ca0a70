/* Stand-in for Fresco's FrescoSystrace: no tracing here. */
package com.facebook.imagepipeline.systrace;

public class FrescoSystrace {
    public static boolean isTracing() {
        return false;
    }
}
