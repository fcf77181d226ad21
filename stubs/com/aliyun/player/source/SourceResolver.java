// Stand-in for the Aliyun player SDK (not served by the registry): turns a source into a URL. UrlSource carries its own; a vid (VidAuth/VidSts) needs the vendor's VOD service, which this build does not have, so it resolves only if a resolver was installed (e.g. by a test).
package com.aliyun.player.source;

public final class SourceResolver {
    public interface VidUrlResolver {
        /** @return the play URL for the vid, or null */
        String resolve(String vid);
    }

    private static volatile VidUrlResolver vidUrlResolver;

    private SourceResolver() {
    }

    public static void setVidUrlResolver(VidUrlResolver resolver) {
        vidUrlResolver = resolver;
    }

    /** @return the URL, or null when it cannot be had */
    public static String urlOf(Object source) {
        if (source instanceof UrlSource) return ((UrlSource) source).getUri();
        String vid = null;
        if (source instanceof VidAuth) vid = ((VidAuth) source).getVid();
        if (source instanceof VidSts) vid = ((VidSts) source).getVid();
        VidUrlResolver r = vidUrlResolver;
        return vid != null && r != null ? r.resolve(vid) : null;
    }
}
