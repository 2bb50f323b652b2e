package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The task form's due-date chip: opens the system date picker at the chosen date (today when
 * none) and stores the picked day as yyyy-MM-dd, the form the task list compares with today.
 */
public final class DatePickLambda implements Function0 {
    public final MutableState due;
    public final Context context;

    public DatePickLambda(MutableState due, Context context) {
        this.due = due;
        this.context = context;
    }

    @Override
    public Object invoke() {
        Calendar calendar = Calendar.getInstance();
        String current = (String) due.getValue();
        if (current.matches("\\d{4}-\\d{2}-\\d{2}")) {
            calendar.set(Integer.parseInt(current.substring(0, 4)), Integer.parseInt(current.substring(5, 7)) - 1,
                    Integer.parseInt(current.substring(8, 10)));
        }
        new DatePickerDialog(context, (view, year, month, day) ->
                due.setValue(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        return Unit.INSTANCE;
    }
}
