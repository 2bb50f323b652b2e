// Stand-in for Compose UI's extra semantics keys (SemanticsPropertiesAndroid); library code, not rebuilt: only the members the app's files call.
package unnamed

/** Android-only semantics keys. */
object ExtraSemProps {
    @JvmField val TestTagsAsResourceId = "TestTagsAsResourceId"
    @JvmField val ClassNameOverride = "ClassNameOverride"
}
