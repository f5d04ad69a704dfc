package gov.kh.cambodiapolicenew;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
