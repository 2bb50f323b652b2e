package unnamed;

import android.net.Uri;

import io.github.dranelin.astroai.AstroApp;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Single-argument converter; `kind` decides how obj is cast and what is returned.
 */
public final class ValueConverter implements pd0 {
    public final byte kind;

    public ValueConverter(byte kind2) {
        this.kind = kind2;
    }

    @Override
    public final Object i(Object obj) {
        byte kind2 = this.kind;
        a72 unit = a72.a;
        switch (kind2) {
            case 0: {
                long h = ((jk0) obj).a;
                // The high 32 bits become the first int and the low 32 bits the second;
                // 0x0000000300000005 gives (3, 5).
                return new ee((int) (h >> 32), (int) (h & 0xffffffffL));
            }
            case 1: {
                ee pos = (ee) obj;
                int intX = Math.round(pos.a);
                // x rounds into the high half and y into the low half. The mask stops a negative y
                // from sign-extending over x: y = -1 would otherwise set all 64 bits.
                long packed = Math.round(pos.b) & 0xffffffffL | (long) intX << 32;
                return new jk0(packed);
            }
            case 2: {
                long l = ((qk0) obj).a;
                return new ee((int) (l >> 32), (int) (l & 0xffffffffL));
            }
            case 3: {
                ee pos2 = (ee) obj;
                int intX2 = Math.round(pos2.a);
                // Unlike case 1, negative coordinates are clamped to 0 before packing.
                if (intX2 < 0) {
                    intX2 = 0;
                }
                int intY2 = Math.round(pos2.b);
                if (intY2 < 0) {
                    intY2 = 0;
                }
                return new qk0((long) intX2 << 32 | intY2 & 0xffffffffL);
            }
            case 4:
                return new ge(((fg1) obj).a, ((fg1) obj).b, ((fg1) obj).c, ((fg1) obj).d);
            case 5:
                return new ge1ToRect((ge) obj);
            case 6:
                return ((de) obj).a;
            case 7:
                return ((ob2) obj).f;
            case 8:
                return ((ob2) obj).c;
            case 9:
                return ((ob2) obj).e;
            case 10: {
                vb2 p0 = (vb2) obj;
                // getClass() throws NullPointerException on null, so a null input fails here.
                p0.getClass();
                return p0;
            }
            case 11: {
                String it = (String) obj;
                it.getClass();
                String encode = Uri.encode(it);
                encode.getClass();
                return encode;
            }
            case 12: {
                String it2 = (String) obj;
                it2.getClass();
                // ensures AstroApp is initialised
                AstroApp app = AstroApp.q;
                AgentUiKt.T((gx) AppLocator.u().c().e, null, new ProjectFileTask(it2, null, (byte) 0), 3);
                return unit;
            }
            case 13: {
                String it3 = (String) obj;
                it3.getClass();
                // ensures AstroApp is initialised
                AstroApp app = AstroApp.q;
                AgentUiKt.T((gx) AppLocator.u().c().e, null, new ProjectFileTask(it3, null, (byte) 1), 3);
                return unit;
            }
            case 14: {
                JSONObject json = (JSONObject) obj;
                json.getClass();
                return JsonBuilder.j(json, "id", Integer.MAX_VALUE);
            }
            case 15: {
                c91 pair = (c91) obj;
                pair.getClass();
                Object first = pair.e;
                Object second = pair.f;
                StringBuilder sb = new StringBuilder();
                sb.append(first);
                // No separator is added, so ("a", "b") and ("ab", "") both give "ab"; a null part
                // appends "null".
                sb.append(second);
                return sb.toString();
            }
            case 16: {
                final gq0 listScope = (gq0) obj;
                listScope.getClass();
                du1 lines = ProjectManager.consoleLines;
                // An empty console still adds the AgentUiKt.o item, followed by zero line items.
                if (lines.isEmpty()) {
                    gq0.a(listScope, AgentUiKt.o);
                }
                int length = lines.size();
                hu content = AgentUiKt.p;
                listScope.b(length, null, xa.i, content);
                return unit;
            }
            default: {
                String str = (String) obj;
                str.getClass();
                String trimmed = aw1.W(str).toString();
                // Each run of characters other than letters, digits, '_' and '-' becomes one
                // hyphen: "My File.txt" gives "My-File-txt".
                Pattern compile = Pattern.compile("[^A-Za-z0-9_-]+");
                compile.getClass();
                trimmed.getClass();
                String slug = compile.matcher(trimmed).replaceAll("-");
                slug.getClass();
                char[] chars = {'-'};
                int endIndex = slug.length() - 1;
                int startIndex = 0;
                boolean startFound = false;
                // strips leading and trailing hyphens
                while (startIndex <= endIndex) {
                    // The front is scanned until a non-hyphen, then the back. Input made only of
                    // hyphens leaves startIndex past endIndex, which yields an empty slug.
                    int index = !startFound ? startIndex : endIndex;
                    boolean isHyphen = hg.S(chars, slug.charAt(index));
                    if (startFound) {
                        if (!isHyphen) {
                            break;
                        }
                        endIndex--;
                    } else if (!isHyphen) {
                        startFound = true;
                    } else {
                        startIndex++;
                    }
                }
                String trimmedSlug = slug.subSequence(startIndex, endIndex + 1).toString();
                String shortened = aw1.U(trimmedSlug, 60);
                // ensures AstroApp is initialised
                AstroApp app = AstroApp.q;
                AgentUiKt.T((gx) AppLocator.u().c().e, null, new ProjectFileTask(shortened, null, (byte) 3), 3);
                return unit;
            }
        }
    }
}
