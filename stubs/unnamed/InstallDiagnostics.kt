// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Hears the profile installer's diagnostics and results. */
interface InstallDiagnostics {
    fun onCompressedProfile()
    fun onResult(code: Int, data: Any?)
}
