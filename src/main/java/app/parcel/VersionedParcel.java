/*
 * Base for versioned serialization: typed reads and writes go through field ids, and nested
 * objects are handled by reflection on a companion class found by name. Writing a nested object
 * stores the companion class name, then calls its static write(value, VersionedParcel) on a
 * sub-parcel. Reading loads that name and calls its static read(VersionedParcel). Looked-up
 * classes and methods are kept in three maps passed to the constructor and shared with
 * sub-parcels, so each lookup runs once per shared set of maps.
 */
package app.parcel;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class VersionedParcel {
    public final ArrayMap<String, Class> parcelizers;
    /**
     * Keyed by the companion class name read from the parcel, while writeMethods and parcelizers
     * are keyed by the value class name.
     */
    public final ArrayMap<String, Method> readMethods;
    public final ArrayMap<String, Method> writeMethods;

    public void reset() {}

    public abstract void closeField();

    public abstract VersionedParcel createSubParcel();

    public abstract boolean hasField(int fieldId);

    public abstract String readString();

    public abstract void startField(int fieldId);

    public VersionedParcel(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        this.readMethods = readCache;
        this.writeMethods = writeCache;
        this.parcelizers = parcelizerCache;
    }

    /**
     * Each typed read returns def when hasField does not find the id, and otherwise reads at the
     * position hasField left. The cast means only a ParcelVersionedParcel can run these. A stored
     * int of any nonzero value reads as true.
     */
    public boolean readBoolean(boolean def, int fieldId) {
        if (!hasField(fieldId)) {
            return def;
        }
        return ((ParcelVersionedParcel) this).parcel.readInt() != 0;
    }

    public CharSequence readCharSequence(CharSequence def, int fieldId) {
        if (!hasField(fieldId)) {
            return def;
        }
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(((ParcelVersionedParcel) this).parcel);
    }

    public int readInt(int def, int fieldId) {
        if (!hasField(fieldId)) {
            return def;
        }
        return ((ParcelVersionedParcel) this).parcel.readInt();
    }

    public <T extends Parcelable> T readParcelable(T def, int fieldId) {
        if (!hasField(fieldId)) {
            return def;
        }
        return ((ParcelVersionedParcel) this).parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    public <T extends VersionedParcelable> T readVersioned() {
        // A null here matches the null string that writeVersioned stores for a null value.
        String name = ((ParcelVersionedParcel) this).parcel.readString();
        if (name == null) {
            return null;
        }
        try {
            // Invoking with a null target requires read to be static; the sub-parcel starts where
            // the name string ended.
            return (T) getReadMethod(name).invoke(null, new Object[]{createSubParcel()});
        } catch (IllegalAccessException e) {
            throw new RuntimeException("VersionedParcel encountered IllegalAccessException", e);
        } catch (InvocationTargetException e2) {
            // A RuntimeException thrown inside read is rethrown as is, while checked causes are
            // wrapped.
            if (e2.getCause() instanceof RuntimeException) {
                throw ((RuntimeException) e2.getCause());
            }
            throw new RuntimeException("VersionedParcel encountered InvocationTargetException", e2);
        } catch (NoSuchMethodException e3) {
            throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", e3);
        } catch (ClassNotFoundException e4) {
            throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e4);
        }
    }

    public final Method getReadMethod(String parcelableClassName) throws ClassNotFoundException, NoSuchMethodException {
        Method m = this.readMethods.getOrDefault(parcelableClassName, null);
        if (m == null) {
            // The class is loaded and initialized through this class's loader, unlike
            // getParcelizer, which loads without initializing through the value class's loader.
            Class<?> parcelizerClass = Class.forName(parcelableClassName, true, VersionedParcel.class.getClassLoader());
            m = parcelizerClass.getDeclaredMethod("read", new Class[]{VersionedParcel.class});
            this.readMethods.put(parcelableClassName, m);
        }
        return m;
    }

    public void writeInt(int val, int fieldId) {
        // The header goes first with a size of 0; the size is filled in when closeField runs for
        // this field.
        startField(fieldId);
        ((ParcelVersionedParcel) this).parcel.writeInt(val);
    }

    public void writeParcelable(Parcelable p, int fieldId) {
        startField(fieldId);
        ((ParcelVersionedParcel) this).parcel.writeParcelable(p, 0);
    }

    public void writeVersioned(VersionedParcelable val) {
        if (val == null) {
            ((ParcelVersionedParcel) this).parcel.writeString(null);
            return;
        }
        Class parcelizer;
        try {
            parcelizer = getParcelizer(val.getClass());
            ((ParcelVersionedParcel) this).parcel.writeString(parcelizer.getName());
            VersionedParcel subParcel = createSubParcel();
            try {
                getWriteMethod(val.getClass()).invoke(null, new Object[]{val, subParcel});
                // Closes the last field the write method opened in the sub-parcel, so its size
                // slot gets filled.
                subParcel.closeField();
            } catch (IllegalAccessException e) {
                throw new RuntimeException("VersionedParcel encountered IllegalAccessException", e);
            } catch (InvocationTargetException e2) {
                if (e2.getCause() instanceof RuntimeException) {
                    throw ((RuntimeException) e2.getCause());
                }
                throw new RuntimeException("VersionedParcel encountered InvocationTargetException", e2);
            } catch (NoSuchMethodException e3) {
                throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", e3);
            } catch (ClassNotFoundException e4) {
                throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e4);
            }
        } catch (ClassNotFoundException e5) {
            // Only a failure at the first getParcelizer lookup reaches here; a lookup failure
            // inside getWriteMethod is handled by the inner catch.
            throw new RuntimeException(val.getClass().getSimpleName() + " does not have a Parcelizer", e5);
        }
    }

    public final Method getWriteMethod(Class clazz) throws ClassNotFoundException, NoSuchMethodException {
        Method m = this.writeMethods.getOrDefault(clazz.getName(), null);
        if (m != null) {
            return m;
        }
        Class<?> parcelizerClass = getParcelizer(clazz);
        // The parameter type is the value's runtime class, so write must be declared for that
        // exact class.
        m = parcelizerClass.getDeclaredMethod("write", new Class[]{clazz, VersionedParcel.class});
        this.writeMethods.put(clazz.getName(), m);
        return m;
    }

    public final Class getParcelizer(Class<? extends VersionedParcelable> clazz) throws ClassNotFoundException {
        Class parcelizer = this.parcelizers.getOrDefault(clazz.getName(), null);
        if (parcelizer != null) {
            return parcelizer;
        }
        // For a class a.b.Item this loads a.b.ItemParcelizer. Because the simple name is used, the
        // companion must sit in the same package.
        parcelizer = Class.forName(String.format("%s.%sParcelizer", new Object[]{clazz.getPackage().getName(), clazz.getSimpleName()}), false, clazz.getClassLoader());
        this.parcelizers.put(clazz.getName(), parcelizer);
        return parcelizer;
    }
}
