// Stand-in for Compose UI text's AsyncTypefaceCache; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The cache of typefaces loaded asynchronously. */
public final class Repository {
}
