package app.preload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Util;

/**
 * Key built from two or three classes. setClasses rewrites the fields in place, so changing a key
 * while it sits in a hash map changes its hash.
 */
public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {
    }

    /**
     * Creates a MultiClassKey with the given first and second classes.
     *
     * @param first  The first class to use in the key.
     * @param second The second class to use in the key.
     */
    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        setClasses(first, second);
    }

    /**
     * Creates a MultiClassKey with the given first, second, and third classes.
     *
     * @param first  The first class to use in the key.
     * @param second The second class to use in the key.
     * @param third The third class to use in the key.
     */
    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        setClasses(first, second, third);
    }

    public void setClasses(@NonNull Class<?> first, @NonNull Class<?> second) {
        // The two-class form stores null as third, which equals and hashCode accept.
        setClasses(first, second, null);
    }

    public void setClasses(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MultiClassKey.class != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;
        // third may be null and is compared null-safely; first and second are compared directly.
        return first.equals(that.first) && second.equals(that.second) && Util.bothNullOrEqual(third, that.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third contributes 0, so (A, B) and (A, B, null) are equal and hash alike.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        return "MultiClassKey{"
                + "first=" + first
                + ", second=" + second + '}';
    }
}
