/*
 * Opens one app-private SharedPreferences file and exposes each setting as a StringPref or
 * ValuePref built from this object, a storage key and a default. String settings take an optional
 * set of strings, and where a set is given, the default is one of its members. Value settings take
 * a boolean or float default; two take none. A few getters read settings back, getGrace narrows
 * its value to a fixed range, and setPcUrl normalizes a URL before storing it.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.SnapshotStateKt;

import io.github.dranelin.astroai.AstroApp;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class WorkspacePreferences {
   public final SharedPreferences prefs;
   public final IntState helper;
   public final StringPref mode;
   public final StringPref language;
   public final StringPref model;
   public final ValuePref agentEnabled;
   public final ValuePref webEnabled;
   public final ValuePref enterSends;
   public final ValuePref bgCheck;
   public final StringPref theme;
   public final StringPref density;
   public final StringPref uiLang;
   public final StringPref workspaceName;
   public final ValuePref motion;
   public final ValuePref minds;
   public final ValuePref grace;
   public final ValuePref allowTrain;
   public final ValuePref waitAll;
   public final ValuePref fastFirst;
   public final ValuePref localOnly;
   public final StringPref brainTimes;
   public final ValuePref voiceRate;
   public final ValuePref voicePitch;
   public final StringPref voiceName;
   public final ValuePref voiceAutoSpeak;
   public final StringPref connMode;
   public final StringPref pcUrl;
   public final StringPref pcToken;
   public final ValuePref pcPaired;
   public final StringPref pcName;
   public final ValuePref syncOn;
   public final ValuePref syncUpdated;
   public final StringPref syncSig;
   public final ValuePref crashReports;
   public final ValuePref welcomeDone;
   public final ValuePref updateLastCheck;
   public final StringPref updateSkip;
   public final ValuePref updateAuto;
   public final StringPref labSelected;
   public final StringPref agentModel;
   public final StringPref agentMode;
   public final StringPref wsProject;
   public final ValuePref exactAlarmAsked;

   public WorkspacePreferences(AstroApp app) {
      // Mode 0 is Context.MODE_PRIVATE, so only this app's user id can read or write the file.
      SharedPreferences preferences = app.getSharedPreferences("astro", 0);
      this.prefs = preferences;
      this.helper = new IntState(0);
      // The fourth argument is either a set of strings or null. In every call here the default,
      // general in this case, is one of the set's members.
      this.mode = new StringPref(this, "workspace_mode_v1", "general", SetsKt.setOf(new String[]{"general", "writing", "tutor", "coding", "planning", "research"}));
      this.language = new StringPref(this, "workspace_language_v1", "auto", SetsKt.setOf(new String[]{"auto", "English", "French", "Arabic"}));
      this.model = new StringPref(this, "workspace_model_v1", "brain", null);
      this.agentEnabled = new ValuePref(this, "workspace_agent_v1", true);
      this.webEnabled = new ValuePref(this, "astro_web", false);
      this.enterSends = new ValuePref(this, "workspace_enter_v1", false);
      this.bgCheck = new ValuePref(this, "astro_bgcheck", true);
      this.theme = new StringPref(this, "workspace_theme_v1", "system", SetsKt.setOf(new String[]{"system", "light", "dark"}));
      this.density = new StringPref(this, "workspace_density_v1", "normal", SetsKt.setOf(new String[]{"compact", "normal", "large"}));
      this.uiLang = new StringPref(this, "astro.uiLang", "", SetsKt.setOf(new String[]{"", "en", "fr", "ar"}));
      this.workspaceName = new StringPref(this, "workspace_name_v1", "", null);
      this.motion = new ValuePref(this, "astro_motion", true);
      // Float defaults: minds starts at 0 and grace at 8. getGrace later reads grace as a whole
      // number.
      this.minds = new ValuePref(this, "brain_minds", 0.0F);
      this.grace = new ValuePref(this, "brain_grace", 8.0F);
      this.allowTrain = new ValuePref(this, "brain_allow_train", true);
      this.waitAll = new ValuePref(this, "brain_wait_all", true);
      this.fastFirst = new ValuePref(this, "brain_fast_first", true);
      this.localOnly = new ValuePref(this, "brain_local_only", false);
      this.brainTimes = new StringPref(this, "astro_brain_times", "[]", null);
      this.voiceRate = new ValuePref(this, "voice_rate", 1.0F);
      this.voicePitch = new ValuePref(this, "voice_pitch", 1.0F);
      this.voiceName = new StringPref(this, "voice_name", "", null);
      this.voiceAutoSpeak = new ValuePref(this, "voice_auto_speak", false);
      this.connMode = new StringPref(this, "conn_mode", "builtin", SetsKt.setOf(new String[]{"builtin", "pc"}));
      this.pcUrl = new StringPref(this, "conn_pc_url", "", null);
      this.pcToken = new StringPref(this, "conn_pc_token", "", null);
      this.pcPaired = new ValuePref(this, "conn_pc_paired", false);
      this.pcName = new StringPref(this, "conn_pc_name", "", null);
      this.syncOn = new ValuePref(this, "sync_on", false);
      // syncUpdated and updateLastCheck are the only ValuePrefs built without a default argument.
      this.syncUpdated = new ValuePref(this, "sync_updated");
      this.syncSig = new StringPref(this, "sync_sig", "", null);
      this.crashReports = new ValuePref(this, "crash_reports", false);
      this.welcomeDone = new ValuePref(this, "welcome_done", false);
      this.updateLastCheck = new ValuePref(this, "update_last_check");
      this.updateSkip = new StringPref(this, "update_skip", "", null);
      this.updateAuto = new ValuePref(this, "update_auto", true);
      this.labSelected = new StringPref(this, "lab_selected", "[]", null);
      this.agentModel = new StringPref(this, "agent_model", "", null);
      this.agentMode = new StringPref(this, "agent_mode", "auto", SetsKt.setOf(new String[]{"auto", "plan", "ask"}));
      this.wsProject = new StringPref(this, "ws_project", "", null);
      this.exactAlarmAsked = new ValuePref(this, "exact_alarm_asked", false);
      // ws_wrap is read straight from the file with a default of true, and is then put into a
      // Compose snapshot state that uses structural equality.
      boolean wrap = this.prefs.getBoolean("ws_wrap", true);
      SnapshotStateKt.mutableStateOf(wrap, SnapshotStateKt.structuralEqualityPolicy());
   }

   public final int getGrace() {
      // The float is truncated toward zero and then clamped to 2..20. For example, 8.7 gives 8,
      // 1.5 gives 2 and 25 gives 20.
      return RangesKt.coerceIn((int)this.grace.getFloat(), 2, 20);
   }

   public final String getLanguage() {
      return this.language.get();
   }

   public final String getTheme() {
      return this.theme.get();
   }

   public final void setPcUrl(String value) {
      // 47 is the character code of '/'.
      char slash = 47;
      // Surrounding whitespace is removed first and then every trailing slash, so "  host/api//  "
      // is stored as "host/api". An input of only slashes and spaces is stored as an empty string.
      String trimmed = StringsKt.trimEnd(StringsKt.trim((CharSequence) value).toString(), slash);
      this.pcUrl.set(trimmed);
   }
}
