package com.galvebex.padgame.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvebex.padgame.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Sets the content view from inflateContentView(), binds it to the subclass's binding type T
 * (none for a raw subclass), shows getTopCenterText() in the top bar's title, then calls init(),
 * initView() and setListener() in that order.
 */
public abstract class BaseActivity<T> extends AppCompatActivity {

    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent, so the root's own layout params are not applied.
        View root = getLayoutInflater().inflate(inflateContentView(), null);
        setContentView(root);
        // This is bound before the title and the init hooks run, so they can use binding.
        binding = bind(root);
        TextView title = findViewById(R.id.title);
        if (title != null) {
            title.setText(getTopCenterText());
        }
        init();
        initView();
        setListener();
    }

    @SuppressWarnings("unchecked")
    private T bind(View root) {
        // Only the direct superclass is read. A subclass of a subclass, or a class naming no type
        // argument, gets a null binding.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            // The type argument must be a class with a static bind(View); otherwise this throws
            // IllegalStateException.
            return (T) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected abstract int inflateContentView();

    protected void init() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    /**
     * Returning null leaves the title view without text.
     */
    public String getTopCenterText() {
        return null;
    }

}
