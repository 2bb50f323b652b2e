// Stand-in for androidx.compose.material3.MenuItemColors (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A menu item's colors. */
public class MenuItemColors {
}
