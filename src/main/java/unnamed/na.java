package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class na extends wi1 implements mb {

    @Override
    public void b(@NonNull Context context, @NonNull s01 builder) {
        // do nothing
    }

    public boolean c() {
        return true;
    }

}
