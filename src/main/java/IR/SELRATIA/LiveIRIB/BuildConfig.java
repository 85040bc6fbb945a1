package IR.SELRATIA.LiveIRIB;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
