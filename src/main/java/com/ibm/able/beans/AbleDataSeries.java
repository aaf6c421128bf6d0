/*
 * Holds one column of doubles, ints or Strings in a typed array used as a growable ring buffer,
 * with bulk arithmetic and summary statistics over it. The header object owns the count, capacity,
 * next write slot, element type, growth step, lock and calcOnAdd flags, and the running min, max,
 * sum and sum of squares. Values enter through addValue, setValue or setDataSeries. These fix or
 * convert the column type, grow the array unless it is locked, and either update the statistics at
 * once or flag them stale for calcStats. Once the buffer is full, the write slot holds the oldest
 * value, and logical reads rotate from there.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleObject;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Vector;
import com.ibm.able.Able;

/**
 * This class defines the methods used to create, access and control instances
 * of an Able DataSeries.  A DataSeries is basically a group of measurements
 * of the same type that are to be processed as a group.
 */
public class AbleDataSeries extends AbleObject implements Serializable {
    /**
	 *
	 * If this object is deserialized, querying
	 * this value will verify that this object was
	 * the one serialized.
	 */
	static final long serialVersionUID = 2002041900000000003L;

    private static String Copyright() {
        return "(C) Copyright IBM Corporation 1999, 2005.";
    }
    // variables for data series object
    private Object m_objArray;

    /**
     * Holds the count, capacity, next write slot, element type, lock and calc flags and the
     * running statistics that describe the value array. initDataSeries replaces this object
     * outright, so a header obtained earlier through getDataSeriesHeader no longer reflects the
     * series after clear() or any other re-initialisation.
     */
    private AbleDataSeriesHeader m_Header;
    static String clsNm = "AbleDataSeries";

    /**
     * Class objects for the wrapper types. Each is filled lazily through classForName the first
     * time the header-and-array constructor meets that array kind, and is reused after that. The
     * three caches are independent, so any of them may still be null.
     */
    static Class doubleClassCache;
    static Class integerClassCache;
    static Class stringClassCache;

    // create a DataSeries.
    public AbleDataSeries() {
        // Growth increment 0 and no value type. No buffer is allocated here, and the column type
        // is left for the first addValue call to set.
        initDataSeries(0, null, false, "Unknown", AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param header
     */
    public AbleDataSeries(AbleDataSeriesHeader header) {
        // Only the header's name and identity are taken. Its other settings are ignored, and a
        // fresh header with growth increment 0 is built.
        initDataSeries(0, null, false, header.getName(), AbleDataSeriesHeader.iUnknownID);
        // The identity is copied only after initDataSeries, because that call creates the header
        // object that receives it.
        m_Header.setIdentity(header.getIdentity());
    }

    /**
     * @param header
     * @param valueArray
     */
    public AbleDataSeries(AbleDataSeriesHeader header, Object valueArray) {
        // A null array yields an empty, untyped series that still carries the header's name and
        // identity.
        if (valueArray == null) {
            initDataSeries(0, null, false, header.getName(), AbleDataSeriesHeader.iUnknownID);
            m_Header.setIdentity(header.getIdentity());
        } else {
            // The array's runtime class picks the element type. Its length becomes the growth
            // increment, so the typed buffer is allocated exactly as long as the data that
            // setDataSeries then copies into it.
            Class c = valueArray.getClass();
            // The conditional expression in the call below fills the static cache on first use and
            // reads it on later calls.
            if (c == AbleDataSeriesHeader.classDoubleArray) {
                initDataSeries(((double[])valueArray).length,
                               doubleClassCache == null ? (doubleClassCache = classForName("java.lang.Double")) : doubleClassCache,
                               false,
                               header.getName(),
                               AbleDataSeriesHeader.iUnknownID);
                // setDataSeries copies every element and sets count to the array length. calcOnAdd
                // is false here, so the statistics stay flagged stale until the first statistical
                // getter rebuilds them.
                setDataSeries(valueArray);
                m_Header.setIdentity(header.getIdentity());
            } else if (c == AbleDataSeriesHeader.classIntArray) {
                // Same path for an int[] input, typed as Integer so that integer arithmetic and
                // int storage are used.
                initDataSeries(((int[])valueArray).length,
                               integerClassCache == null ? (integerClassCache = classForName("java.lang.Integer")) : integerClassCache,
                               false,
                               header.getName(),
                               AbleDataSeriesHeader.iUnknownID);
                setDataSeries(valueArray);
                m_Header.setIdentity(header.getIdentity());
            } else {
                // Any array that is neither double[] nor int[] is cast to String[]. Another array
                // class makes this cast throw ClassCastException out of the constructor.
                initDataSeries(((String[])valueArray).length,
                               stringClassCache == null ? (stringClassCache = classForName("java.lang.String")) : stringClassCache,
                               false,
                               header.getName(),
                               AbleDataSeriesHeader.iUnknownID);
                setDataSeries(valueArray);
                m_Header.setIdentity(header.getIdentity());
            }
        }
    }

    /**
     * @param name
     */
    public AbleDataSeries(String name) {
        // Named, untyped and empty. The first value added sets both the column type and the
        // buffer.
        initDataSeries(0, null, false, name, AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param calcOnAdd
     */
    public AbleDataSeries(boolean calcOnAdd) {
        // With calcOnAdd on, addValue keeps min, max, sum and sum of squares current on every add,
        // instead of flagging them for a later rebuild.
        initDataSeries(0, null, calcOnAdd, "Unknown", AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param name
     * @param calcOnAdd
     */
    public AbleDataSeries(String name, boolean calcOnAdd) {
        // Combines a name with the calcOnAdd choice. No buffer exists until the first add.
        initDataSeries(0, null, calcOnAdd, name, AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param growthIncrement
     */
    public AbleDataSeries(int growthIncrement) {
        // growthIncrement sets both the initial buffer length and the step to which
        // increaseCapacity rounds new capacities.
        initDataSeries(growthIncrement, null, false, "Unknown", AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param name
     * @param growthIncrement
     */
    public AbleDataSeries(String name, int growthIncrement) {
        // Named form of the growth-increment constructor.
        initDataSeries(growthIncrement, null, false, name, AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param growthIncrement
     * @param calcOnAdd
     */
    public AbleDataSeries(int growthIncrement, boolean calcOnAdd) {
        // Growth increment plus calcOnAdd, untyped.
        initDataSeries(growthIncrement, null, calcOnAdd, "Unknown", AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param name
     * @param growthIncrement
     * @param calcOnAdd
     */
    public AbleDataSeries(String name, int growthIncrement, boolean calcOnAdd) {
        // Name, growth increment and calcOnAdd together. The column type still comes from the
        // first value.
        initDataSeries(growthIncrement, null, calcOnAdd, name, AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param growthIncrement
     * @param valueType
     */
    public AbleDataSeries(int growthIncrement, Class valueType) {
        // With a value type of Double, Integer or String, the typed buffer is allocated now. Any
        // other class leaves the series untyped, as if null were passed.
        initDataSeries(growthIncrement, valueType, false, "Unknown", AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param name
     * @param growthIncrement
     * @param valueType
     */
    public AbleDataSeries(String name, int growthIncrement, Class valueType) {
        // Named form of the typed constructor.
        initDataSeries(growthIncrement, valueType, false, name, AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param growthIncrement
     * @param valueType
     * @param calcOnAdd
     */
    public AbleDataSeries(int growthIncrement, Class valueType, boolean calcOnAdd) {
        // Typed buffer with calcOnAdd set from the start.
        initDataSeries(growthIncrement, valueType, calcOnAdd, "Unknown", AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param name
     * @param growthIncrement
     * @param valueType
     * @param calcOnAdd
     */
    public AbleDataSeries(String name, int growthIncrement, Class valueType, boolean calcOnAdd) {
        // The fullest form. Every other constructor reaches initDataSeries with some of these
        // arguments defaulted.
        initDataSeries(growthIncrement, valueType, calcOnAdd, name, AbleDataSeriesHeader.iUnknownID);
    }

    /**
     * @param valueVector
     */
    public AbleDataSeries(Vector valueVector) {
        // A null vector gives an empty, untyped series.
        if (valueVector == null) {
            initDataSeries(0, null, false, "Unknown", AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueVector.size();

            if (size > 0) {
                // Capacity and column type come from the vector's size and its first element's
                // class, so a null first element throws NullPointerException here. Later elements
                // of another type are converted by addValue: an int column becomes double on the
                // first Double, and any numeric column becomes String on the first String.
                initDataSeries(size, valueVector.elementAt(0).getClass(), false, "Unknown", AbleDataSeriesHeader.iUnknownID);

                for (int i = 0; i < size; i++) {
                    // Each element goes through addValue, so a value that cannot be stored is
                    // logged and skipped rather than stopping the loop.
                    addValue(valueVector.elementAt(i));
                }
            } else {
                // An empty vector gives an untyped series with growth increment 0.
                initDataSeries(0, null, false, "Unknown", AbleDataSeriesHeader.iUnknownID);
            }
        }
    }

    /**
     * @param name
     * @param valueVector
     */
    public AbleDataSeries(String name, Vector valueVector) {
        // Named form of the vector constructor, with the same null, empty and first-element rules.
        if (valueVector == null) {
            initDataSeries(0, null, false, name, AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueVector.size();

            if (size > 0) {
                // The first element's class types the buffer, which is sized to the vector so that
                // no growth happens during the loop.
                initDataSeries(size, valueVector.elementAt(0).getClass(), false, name, AbleDataSeriesHeader.iUnknownID);

                for (int i = 0; i < size; i++) {
                    addValue(valueVector.elementAt(i));
                }
            } else {
                initDataSeries(0, null, false, name, AbleDataSeriesHeader.iUnknownID);
            }
        }
    }

    /**
     * @param valueVector
     * @param calcOnAdd
     */
    public AbleDataSeries(Vector valueVector, boolean calcOnAdd) {
        // Vector constructor with calcOnAdd, so statistics are kept current as each element is
        // added.
        if (valueVector == null) {
            initDataSeries(0, null, calcOnAdd, "Unknown", AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueVector.size();

            if (size > 0) {
                // calcOnAdd is already on while the loop runs, so the running statistics are built
                // element by element rather than in one rebuild.
                initDataSeries(size, valueVector.elementAt(0).getClass(), calcOnAdd, "Unknown", AbleDataSeriesHeader.iUnknownID);

                for (int i = 0; i < size; i++) {
                    addValue(valueVector.elementAt(i));
                }
            } else {
                initDataSeries(0, null, calcOnAdd, "Unknown", AbleDataSeriesHeader.iUnknownID);
            }
        }
    }

    /**
     * @param name
     * @param valueVector
     * @param calcOnAdd
     */
    public AbleDataSeries(String name, Vector valueVector, boolean calcOnAdd) {
        // Named vector constructor with calcOnAdd. It follows the same rules as the forms above.
        if (valueVector == null) {
            initDataSeries(0, null, calcOnAdd, name, AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueVector.size();

            if (size > 0) {
                // The first element sets type and size, and the loop feeds each element through
                // addValue.
                initDataSeries(size, valueVector.elementAt(0).getClass(), calcOnAdd, name, AbleDataSeriesHeader.iUnknownID);

                for (int i = 0; i < size; i++) {
                    addValue(valueVector.elementAt(i));
                }
            } else {
                initDataSeries(0, null, calcOnAdd, name, AbleDataSeriesHeader.iUnknownID);
            }
        }
    }

    /**
     * @param valueArray
     */
    public AbleDataSeries(Double[] valueArray) {
        // A null or empty array gives an empty, untyped series. Otherwise the first element must
        // be non-null, because its class sets the column type.
        if ((valueArray == null) || (valueArray.length == 0)) {
            initDataSeries(0, null, false, "Unknown", AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueArray.length;

            // The growth increment equals the array length, so the buffer is filled exactly
            // without growing.
            initDataSeries(size, valueArray[0].getClass(), false, "Unknown", AbleDataSeriesHeader.iUnknownID);

            for (int i = 0; i < size; i++) {
                // Elements are already boxed Doubles, so each call forwards the element unchanged
                // to addValue(Object).
                addValue(valueArray[i]);
            }
        }
    }

    /**
     * @param name
     * @param valueArray
     */
    public AbleDataSeries(String name, Double[] valueArray) {
        // Named form of the Double[] constructor.
        if ((valueArray == null) || (valueArray.length == 0)) {
            initDataSeries(0, null, false, name, AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueArray.length;

            // The capacity equals the array length, and the type comes from the first element.
            initDataSeries(size, valueArray[0].getClass(), false, name, AbleDataSeriesHeader.iUnknownID);

            for (int i = 0; i < size; i++) {
                addValue(valueArray[i]);
            }
        }
    }

    /**
     * @param valueArray
     * @param calcOnAdd
     */
    public AbleDataSeries(Double[] valueArray, boolean calcOnAdd) {
        // Double[] constructor with calcOnAdd, so the sums and extremes grow with each add.
        if ((valueArray == null) || (valueArray.length == 0)) {
            initDataSeries(0, null, calcOnAdd, "Unknown", AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueArray.length;

            initDataSeries(size, valueArray[0].getClass(), calcOnAdd, "Unknown", AbleDataSeriesHeader.iUnknownID);

            for (int i = 0; i < size; i++) {
                addValue(valueArray[i]);
            }
        }
    }

    /**
     * @param name
     * @param valueArray
     * @param calcOnAdd
     */
    public AbleDataSeries(String name, Double[] valueArray, boolean calcOnAdd) {
        // Named Double[] constructor with calcOnAdd.
        if ((valueArray == null) || (valueArray.length == 0)) {
            initDataSeries(0, null, calcOnAdd, name, AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueArray.length;

            initDataSeries(size, valueArray[0].getClass(), calcOnAdd, name, AbleDataSeriesHeader.iUnknownID);

            for (int i = 0; i < size; i++) {
                addValue(valueArray[i]);
            }
        }
    }

    /**
     * @param valueArray
     */
    public AbleDataSeries(Integer[] valueArray) {
        // The Integer[] constructors mirror the Double[] ones, producing an int column.
        if ((valueArray == null) || (valueArray.length == 0)) {
            initDataSeries(0, null, false, "Unknown", AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueArray.length;

            // The first element's class, Integer, allocates an int buffer the length of the array.
            initDataSeries(size, valueArray[0].getClass(), false, "Unknown", AbleDataSeriesHeader.iUnknownID);

            for (int i = 0; i < size; i++) {
                // Each Integer keeps the column int, since only a Double or a String would convert
                // it.
                addValue(valueArray[i]);
            }
        }
    }

    /**
     * @param name
     * @param valueArray
     */
    public AbleDataSeries(String name, Integer[] valueArray) {
        // Named Integer[] constructor.
        if ((valueArray == null) || (valueArray.length == 0)) {
            initDataSeries(0, null, false, name, AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueArray.length;

            initDataSeries(size, valueArray[0].getClass(), false, name, AbleDataSeriesHeader.iUnknownID);

            for (int i = 0; i < size; i++) {
                addValue(valueArray[i]);
            }
        }
    }

    /**
     * @param valueArray
     * @param calcOnAdd
     */
    public AbleDataSeries(Integer[] valueArray, boolean calcOnAdd) {
        // Integer[] constructor with calcOnAdd.
        if ((valueArray == null) || (valueArray.length == 0)) {
            initDataSeries(0, null, calcOnAdd, "Unknown", AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueArray.length;

            initDataSeries(size, valueArray[0].getClass(), calcOnAdd, "Unknown", AbleDataSeriesHeader.iUnknownID);

            for (int i = 0; i < size; i++) {
                addValue(valueArray[i]);
            }
        }
    }

    /**
     * @param name
     * @param valueArray
     * @param calcOnAdd
     */
    public AbleDataSeries(String name, Integer[] valueArray, boolean calcOnAdd) {
        // Named Integer[] constructor with calcOnAdd.
        if ((valueArray == null) || (valueArray.length == 0)) {
            initDataSeries(0, null, calcOnAdd, name, AbleDataSeriesHeader.iUnknownID);
        } else {
            int size = valueArray.length;
            // Sized to the array, so the loop below never triggers growth.
            initDataSeries(size, valueArray[0].getClass(), calcOnAdd, name, AbleDataSeriesHeader.iUnknownID);

            for (int i = 0; i < size; i++) {
                addValue(valueArray[i]);
            }
        }
    }

    /**
     * @return boolean
     */
    public synchronized boolean absDataSeries() {
        // Replaces each held number by its magnitude. Only int and double columns qualify.
        String mthNm = "absDataSeries()";

        // make sure we have a valid column
        if ((m_Header.getDataType() != AbleDataSeriesHeader.classDouble) && (m_Header.getDataType() != AbleDataSeriesHeader.classInteger)) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            // A refused column returns false with no values or statistics touched.
            return false;
        }

        try {
            if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                // Element-wise operations walk slots 0 to count-1. These are exactly the held
                // values whether or not the ring has wrapped, and the result does not depend on
                // their order.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    ((double[])m_objArray)[i] = Math.abs(((double[])m_objArray)[i]);
                }
            } else {
                // Math.abs returns Integer.MIN_VALUE unchanged, because its magnitude does not fit
                // in an int.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    ((int[])m_objArray)[i] = Math.abs(((int[])m_objArray)[i]);
                }
            }

            // Statistics are flagged stale first, so that calcStats, which returns early when
            // nothing is stale, really rebuilds them. Without calcOnAdd the rebuild waits for the
            // next statistical getter.
            m_Header.setNeedsCalc(true);

            // With calcOnAdd the rebuild runs now, so the running statistics match the transformed
            // values before the method returns.
            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "acosDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            // Exceptions, such as a failed cast on a missing or mistyped buffer, are logged and
            // reported as false.
            return false;
        } //end try

        return true;
    }

    /**
     * @return boolean
     */
    public synchronized boolean acosDataSeries() {
        // Only double columns qualify, so an int column must first be converted with
        // setSeriesValueClass. Inputs outside [-1, 1] become NaN rather than throwing.
        String mthNm = "acosDataSeries()";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        try {
            // A NaN result leaves later min and max comparisons false in calcStats, so NaN does
            // not become an extreme, but it does make the sum and average NaN.
            for (int i = 0; i < m_Header.getCount(); i++) {
                ((double[])m_objArray)[i] = Math.acos(((double[])m_objArray)[i]);
            }

            // The stale flag is set before the optional rebuild, as in every bulk operation here.
            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "acosDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @param dsAdd
     * @return boolean
     */
    public synchronized boolean addDataSeries(AbleDataSeries dsAdd) {
        // Adds another series of the same numeric type element by element. Values pair up oldest
        // first, because both operands come from getDataArray. For example, [1, 2, 3] plus [10,
        // 20, 30] gives [11, 22, 33].
        String mthNm = "addDataSeries(AbleDataSeries dsAdd)";

        // A null operand is refused before any state is read.
        if (dsAdd == null) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Received null dsAdd.");
            }

            return false;
        }

        try {
            // The operand's element type, taken from its header.
            Class valClass = dsAdd.getSeriesValueClass();

            // The types must match exactly, so an int series cannot be added to a double one.
            // String columns are refused even when both sides are String.
            if ((valClass != m_Header.getDataType()) || (valClass == AbleDataSeriesHeader.classString)) {
                if (trace.isLogging()) {
                    trace.text(Able.TRC_LOW, this, mthNm, "Type of dsAdd passed is not compatible with this column or function -- class=" + valClass.getName() + " want " + m_Header.getDataType().getName());
                }

                return false;
            }

            // Both arrays are fresh copies, so a failure part way through leaves this series
            // unchanged.
            if (valClass == AbleDataSeriesHeader.classInteger) {
                int[] saValues = (int[])dsAdd.getDataArray();
                int[] saData = (int[])getDataArray();

                // The loop runs to this series' count, so an operand with fewer values indexes
                // past its copy. The exception is caught below and false is returned, with this
                // series unchanged.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    saData[i] += saValues[i];
                }

                // Writing the copy back through setDataSeries stores the values from slot 0 oldest
                // first and resets the write slot, which also straightens a wrapped ring.
                setDataSeries(saData);
            } else if (valClass == AbleDataSeriesHeader.classDouble) {
                double[] daValues = (double[])dsAdd.getDataArray();
                double[] daData = (double[])getDataArray();

                for (int i = 0; i < m_Header.getCount(); i++) {
                    daData[i] += daValues[i];
                }

                // Double form of the same write-back, which also re-flags and, under calcOnAdd,
                // recomputes the statistics.
                setDataSeries(daData);
            }

            // Flags the statistics stale for the sums just written, whichever numeric branch ran.
            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "addDataSeries(Object dsAdd)", "Exception occurred: " + e.getLocalizedMessage());
            }

            // Any failure returns false. If it came before setDataSeries, this series keeps its
            // old values.
            return false;
        } //end try

        return true;
    }

    /**
     * @param val
     */
    public void addValue(double val) {
        // Boxes the primitive so that the typed dispatch in addValue(Object) sees a Double. An int
        // argument would instead take the Integer path.
        addValue((Object) new Double(val));
    }

    /**
     * @param val
     */
    public void addValue(Double val) {
        // Forwards to the Object overload. A null Double is treated there like any null value.
        addValue((Object) val);
    }

    /**
     * @param val
     */
    public void addValue(int val) {
        // Boxes to Integer, so an int column stays int and a double column stores the value
        // widened.
        addValue((Object) new Integer(val));
    }

    /**
     * @param val
     */
    public void addValue(Integer val) {
        // Forwards to the Object overload.
        addValue((Object) val);
    }

    /**
     * @param val
     */
    public synchronized void addValue(Object val) {
        // Appends one value, converting the column type when needed, growing the buffer unless it
        // is locked, and keeping the statistics either current or flagged stale.
        Class objvtype;

        // A null value is tagged with the Class class, so it never sets the column type and falls
        // through to the String branch below.
        if (val != null) {
            objvtype = val.getClass();
        } else {
            objvtype = AbleDataSeriesHeader.classClass;
        }

        // make sure we have an array if this if first addtion to array
        if ((m_Header.getCount() == 0) && (objvtype != AbleDataSeriesHeader.classClass)) {
            // The first value sets the column type and replaces the buffer with a fresh one at the
            // current capacity. Any class other than Double or Integer gets a String buffer, so a
            // non-String object later fails the String cast and is logged and dropped.
            m_Header.setDataType(objvtype);

            if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                m_objArray = new double[m_Header.getCapacity()];
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                m_objArray = new int[m_Header.getCapacity()];
            } else {
                // must be a string
                m_objArray = new String[m_Header.getCapacity()];
            }
        }

        // make room if needed
        if ((m_Header.getCount() == m_Header.getCapacity()) && !m_Header.getLocked()) {
            // A full buffer grows by one growth increment unless it is locked. When locked it
            // stays full, and the store below overwrites the slot at the write index, which holds
            // the oldest value.
            increaseCapacity(m_Header.getGrowthIncrement());
        }

        try {
            // Double value. An int column is first widened to double so that no stored value is
            // lost.
            if (objvtype == AbleDataSeriesHeader.classDouble) {    // it's a double

                // value added is a double so column must be double
                if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                    // array is currently integer so convert to double
                    double[] tempArray = new double[m_Header.getCapacity()];

                    // copy and convert values thru count
                    for (int i = 0; i < m_Header.getCount(); i++) {
                        // Copies slots 0 to count-1 in place, so ring positions and the write
                        // index stay valid after widening.
                        tempArray[i] = ((int[])m_objArray)[i];
                    }

                    // The column type changes together with the buffer, so later reads cast to
                    // double[].
                    m_Header.setDataType(objvtype);
                    m_objArray = tempArray;
                }

                // A String column takes the value's text instead, so adding 2.5 to a String column
                // stores "2.5".
                if (m_Header.getDataType() == AbleDataSeriesHeader.classString) {
                    // value added is a double so convert it to string
                    ((String[])m_objArray)[m_Header.getArrayAddIndex()] = ((Double)val).toString();
                    incrementArrayHead();
                } else {
                    // add to array
                    double dval = ((Double)val).doubleValue();

                    // With calcOnAdd the running statistics are adjusted here instead of being
                    // flagged stale. Order matters: min and max first take the new value, and only
                    // then is the value being overwritten checked against them.
                    if (m_Header.getCalcOnAdd()) {
                        // A figure at its rescan marker is left for the getter to rescan, so a
                        // comparison here cannot replace the marker by a value that is not the
                        // extreme of the held values.
                        if ((m_Header.getMin() != Double.MAX_VALUE) && (m_Header.getMin() > dval)) {
                            // For example, min 4 and a new value 1 make the min 1 at once.
                            m_Header.setMin(dval);
                        }

                        if ((m_Header.getMax() != -Double.MAX_VALUE) && (m_Header.getMax() < dval)) {
                            m_Header.setMax(dval);
                        }

                        // Count equal to capacity at this point means the buffer did not grow, as
                        // when it is locked, so the value about to be overwritten must leave the
                        // statistics.
                        if (m_Header.getCount() == m_Header.getCapacity()) {
                            // need to adjust previous stats
                            int i = m_Header.getArrayAddIndex();

                            // An index equal to capacity wraps back to slot 0.
                            if (i >= m_Header.getCapacity()) {
                                i = 0;
                            }

                            // Worked case with min 2 and max 9, evicting 2 and adding 5: the 5
                            // does not lower the min, then the evicted 2 is at or below the min,
                            // so the min becomes the rescan marker. Adding 1 instead would first
                            // have set the min to 1, and the evicted 2 would not reach it.
                            double dPrev = ((double[])m_objArray)[i];

                            // An evicted value equal to the new one leaves the min alone, since
                            // the held values keep the same extreme.
                            if ((dPrev != dval) && (dPrev <= m_Header.getMin())) {
                                m_Header.setMin(Double.MAX_VALUE);
                            }

                            // Same for the maximum: -Double.MAX_VALUE marks it for a rescan in
                            // getMaximum.
                            if ((dPrev != dval) && (dPrev >= m_Header.getMax())) {
                                m_Header.setMax(-Double.MAX_VALUE);
                            }

                            // The sum and sum of squares drop the evicted value before the new one
                            // is added. For example, values 1 to 5 locked at capacity 5 have sum
                            // 15, and adding 6 over the 1 gives 15 - 1 + 6 = 20.
                            m_Header.setSum(m_Header.getSum() - dPrev);
                            m_Header.setSumSqrd(m_Header.getSumSqrd() - (dPrev * dPrev));
                        }

                        // The new value joins both sums. Squares are taken in double arithmetic.
                        m_Header.setSum(m_Header.getSum() + dval);
                        m_Header.setSumSqrd(m_Header.getSumSqrd() + (dval * dval));
                    }

                    ((double[])m_objArray)[m_Header.getArrayAddIndex()] = ((Double)val).doubleValue();
                    // incrementArrayHead advances the write slot with wraparound and raises the
                    // count only while it is below capacity.
                    incrementArrayHead();
                }
            } else if (objvtype == AbleDataSeriesHeader.classInteger) {    // it's a integer

                // value added is a integer so column can be integer, double, or string
                if (m_Header.getDataType() == AbleDataSeriesHeader.classString) {
                    // value added is a integer so convert it to string
                    ((String[])m_objArray)[m_Header.getArrayAddIndex()] = ((Integer)val).toString();
                    incrementArrayHead();
                } else {
                    // add to array 
                    int ival = ((Integer)val).intValue();

                    // Same incremental bookkeeping as for doubles. An Integer may land in a double
                    // column, so the evicted value is read from whichever numeric buffer the
                    // column uses.
                    if (m_Header.getCalcOnAdd()) {
                        if ((m_Header.getMin() != Double.MAX_VALUE) && (m_Header.getMin() > ival)) {
                            m_Header.setMin(ival);
                        }

                        if ((m_Header.getMax() != -Double.MAX_VALUE) && (m_Header.getMax() < ival)) {
                            m_Header.setMax(ival);
                        }

                        if (m_Header.getCount() == m_Header.getCapacity()) {
                            // need to adjust previous stats
                            int i = m_Header.getArrayAddIndex();

                            if (i >= m_Header.getCapacity()) {
                                i = 0;
                            }

                            // The column may be int or double here, so the evicted value is read
                            // through the matching cast.
                            double dPrev = (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) ? ((int[])m_objArray)[i] : ((double[])m_objArray)[i];

                            if ((dPrev != ival) && (dPrev <= m_Header.getMin())) {
                                m_Header.setMin(Double.MAX_VALUE);
                            }

                            if ((dPrev != ival) && (dPrev >= m_Header.getMax())) {
                                m_Header.setMax(-Double.MAX_VALUE);
                            }

                            m_Header.setSum(m_Header.getSum() - dPrev);
                            m_Header.setSumSqrd(m_Header.getSumSqrd() - (dPrev * dPrev));
                        }

                        m_Header.setSum(m_Header.getSum() + ival);
                        // Squares in double arithmetic, so a large int such as 50000 adds an exact
                        // 2.5e9 instead of an int product that wraps.
                        m_Header.setSumSqrd(m_Header.getSumSqrd() + (ival * ((double)ival)));
                    }

                    // An Integer keeps an int column int, while a double column stores it widened,
                    // so adding a value never narrows the column type.
                    if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                        ((int[])m_objArray)[m_Header.getArrayAddIndex()] = ((Integer)val).intValue();
                        incrementArrayHead();
                    } else {
                        // convert to double
                        ((double[])m_objArray)[m_Header.getArrayAddIndex()] = ((Integer)val).intValue();
                        incrementArrayHead();
                    }
                }
            } else {
                // it's a string

                // value added is a string so column can only be string
                if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                    // array is currently integer so convert to string
                    String[] tempArray = new String[m_Header.getCapacity()];

                    // A String added to a numeric column turns the whole column into Strings by
                    // converting each held slot: int 7 becomes "7" and double 7 becomes "7.0".
                    for (int i = 0; i < m_Header.getCount(); i++) {
                        tempArray[i] = (new Integer(((int[])m_objArray)[i])).toString();
                    }

                    m_Header.setDataType(objvtype);
                    m_objArray = tempArray;
                } else if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                    // array is currently double so convert to string
                    String[] tempArray = new String[m_Header.getCapacity()];

                    // Double slots convert through Double.toString in the same way.
                    for (int i = 0; i < m_Header.getCount(); i++) {
                        tempArray[i] = (new Double(((double[])m_objArray)[i])).toString();
                    }

                    m_Header.setDataType(objvtype);
                    m_objArray = tempArray;
                }

                if (m_Header.getCalcOnAdd()) {
                    int i = m_Header.getArrayAddIndex();

                    if ((m_Header.getCount() == m_Header.getCapacity()) && ((i + 1) >= m_Header.getCapacity())) {
                        i = 0;
                    }
                }

                // add to array
                ((String[])m_objArray)[m_Header.getArrayAddIndex()] = (String)val;
                incrementArrayHead();
            }

            // Without calcOnAdd the statistics are only flagged stale for calcStats. With
            // calcOnAdd the flag is left as it is, because the running values were already updated
            // above.
            if (!m_Header.getCalcOnAdd()) {
                m_Header.setNeedsCalc(true);
            }
        } catch (Exception e) {
            // Failures are only logged and the caller gets no signal. The count does not advance
            // when the store itself throws.
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "addValue(Object objValue)",
                           "Can't convert " + val + "(" + objvtype + ")" + " to data type " + "(" + this.getClass().toString() + ". Exception: " + e.getLocalizedMessage());
            }

            return;
        } //end try
    }

    /**
     * @param val
     */
    public void addValue(String val) {
        // String form of addValue. It converts a numeric column to String, as described in
        // addValue(Object).
        addValue((Object) val);
    }

    /**
     * @param appendSeries
     * @return Double
     */
    public synchronized Double append(AbleDataSeries appendSeries) {
        // Copies every value of appendSeries onto the end of this one through addValue, oldest
        // first. Returns the number of values handed over, as a Double.
        double numvalsAdded = 0;
        // Both series must share an array class. getSeriesClass reports any column that is not int
        // or double as String[], so two untyped series count as matching.
        Class theAppendSeriesClass = appendSeries.getSeriesClass();

        // Make sure the series are the same class
        if (theAppendSeriesClass != this.getSeriesClass()) {
            if (trace.isLogging()) {
                trace.
                text(Able.TRC_LOW, this, "append(AbleDataSeries appendSeries)",
                     "Can't append different types of DataSeries (" + this.getSeriesClass().toString() + " != " + theAppendSeriesClass.toString() + ").");
            }

            // A mismatch adds nothing and returns 0.
            return new Double(numvalsAdded);
        }

        // Now copy the values from the one series to the other
        int appendCount = appendSeries.getCount();
        int i = 0;

        try {
            // getValue maps each logical index through appendSeries' ring, so values arrive in
            // insertion order even when that series has wrapped. Growth or locking of this series
            // follows the usual addValue rules.
            for (i = 0; i < appendCount; i++) {
                this.addValue(appendSeries.getValue(i));

                // Counts each value handed to addValue. Since addValue swallows its own failures,
                // a value it drops is still counted.
                numvalsAdded++;
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.
                text(Able.TRC_LOW, this, "append(AbleDataSeries appendSeries)",
                     "Error copying value at index " + i + ". Error: " + e.getLocalizedMessage());
            }
        }

        // A failure while copying stops the loop, and the count so far is returned.
        return new Double(numvalsAdded);
    }

    /**
     * @return boolean
     */
    public synchronized boolean asinDataSeries() {
        // Double columns only. Inputs outside [-1, 1] become NaN rather than throwing.
        String mthNm = "asinDataSeries()";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        try {
            // Works in place over the held slots, in the same way as the other trigonometric
            // operations.
            for (int i = 0; i < m_Header.getCount(); i++) {
                ((double[])m_objArray)[i] = Math.asin(((double[])m_objArray)[i]);
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "asinDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @return boolean
     */
    public synchronized boolean atanDataSeries() {
        // Double columns only. Every finite input is accepted, and results fall between -pi/2 and
        // pi/2.
        String mthNm = "atanDataSeries()";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        try {
            // In-place arctangent over slots 0 to count-1.
            for (int i = 0; i < m_Header.getCount(); i++) {
                ((double[])m_objArray)[i] = Math.atan(((double[])m_objArray)[i]);
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "atanDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * Flags the statistics stale and rebuilds them at once. This also replaces any min or max
     * rescan marker left by overwrites.
     */
    public synchronized void forceStatisticsCalculation() {
        m_Header.setNeedsCalc(true);
        calcStats();
    }

    /**
     * Rebuilds min, max, sum and sum of squares from slots 0 to count-1 when flagged stale, then
     * clears the flag. For [1, 2, 3] it leaves min 1, max 3, sum 6 and sum of squares 14.
     */
    private synchronized void calcStats() {
        // Returns early when nothing is stale, so getters may call this on every read.
        if (!m_Header.getNeedsCalc()) return;
        else {
            double value;
            // Min and max start at the rescan markers. An empty series, or a String column whose
            // loop breaks at once, leaves them at Double.MAX_VALUE and -Double.MAX_VALUE.
            m_Header.setMin(Double.MAX_VALUE);
            m_Header.setMax(-Double.MAX_VALUE);
            m_Header.setSum(0);
            m_Header.setSumSqrd(0);
            // Storage order is enough here, because every statistic is independent of order.
            for (int i = 0; i < m_Header.getCount(); i++) {
                if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                    value = ((double[])m_objArray)[i];
                } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                    value = ((int[])m_objArray)[i];
                } else {
                    // not an integer or a double
                    break;
                }
                if (m_Header.getMin() > value) {
                    m_Header.setMin(value);
                }
                if (m_Header.getMax() < value) {
                    m_Header.setMax(value);
                }
                m_Header.setSum(m_Header.getSum() + value);
                m_Header.setSumSqrd(m_Header.getSumSqrd() + (value * value));
            }
        }
        // Cleared even when the loop broke on a String column, so later calls skip the scan.
        m_Header.setNeedsCalc(false);
    }

    /**
     * Starts over with an empty, untyped series whose growth increment is the old capacity.
     * calcOnAdd, name and identity carry over, while any other setting, such as the lock, is
     * whatever a new header starts with. The old buffer object is not released, but count 0 means
     * none of it is read, and the first add replaces it.
     */
    public void clear() {
        initDataSeries(m_Header.getCapacity(),
                       null,
                       m_Header.getCalcOnAdd(),
                       getName(),
                       getIdentity());
    }

    /**
     * This method returns a string that contains the contents of the
     * AbleDataSeries.
     * @return String
     */
    public String contentsAsString() {
        // Line length 0 writes every value on one line.
        return contentsAsString(0);
    }

    /**
     * This method returns a string that contains the contents of the
     * AbleDataSeries.
     * @param lineLen
     * @return String
     */
    public String contentsAsString(int lineLen) {
        // StringBuffer is used because this method is not synchronized and may build a long
        // string.
        StringBuffer buf = new StringBuffer();
        String lineSeparator = System.getProperty("line.separator");

        // A series that never had a buffer yields a fixed message instead of an empty string.
        if (m_objArray == null) {
            // should not happen
            buf.append("Array is null.");

            return buf.toString();
        }

        // get it from the array
        int len = m_Header.getCount();
        int index = 0;

        // Once the buffer is full, the oldest value sits at the write slot, so output starts there
        // and wraps. Below capacity the values run from slot 0.
        if (m_Header.getCount() == m_Header.getCapacity()) {
            // adjust the index
            index = m_Header.getArrayAddIndex();
        }

        for (int i = 0; i < len; i++) {
            if (i != 0) {
                buf.append(",");
                // A positive lineLen breaks after every lineLen values, placing the break after
                // the comma: values 1, 2, 3 with lineLen 2 give "1.0,2.0," then a new line, then
                // "3.0".
                if (lineLen > 0 && ((i % lineLen) == 0)) {
                    buf.append(lineSeparator); 
                }
            }

            if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                buf.append(((double[])m_objArray)[index]);
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                buf.append(((int[])m_objArray)[index]);
            } else {
                // String values are wrapped in double quotes, and quotes inside them are not
                // escaped.
                buf.append("\"").append(((String[])m_objArray)[index]).append("\"");
            }

            index++;

            // check for top of array
            if (index == m_Header.getCapacity()) {
                // Wraps from the last slot back to slot 0 while walking the values oldest first.
                index = 0;
            }
        }

        return buf.toString();
    }

    /**
     * @return boolean
     */
    public synchronized boolean cosDataSeries() {
        // Double columns only. Each held value is replaced by its cosine, taken in radians.
        String mthNm = "cosDataSeries()";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        try {
            // In-place cosine over slots 0 to count-1.
            for (int i = 0; i < m_Header.getCount(); i++) {
                ((double[])m_objArray)[i] = Math.cos(((double[])m_objArray)[i]);
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "cosDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * This method calculates the difference between adjacent values in the
     * DataSeries.  The last value will be 0.  Method will fail if called on
     * a String DataSeries.
     * @return	true if successful, false otherwise
     */
    public synchronized boolean deltaDataSeries() {
        // For example, [1, 4, 9] becomes [3, 5, 0]. A series with fewer than two values is left as
        // it is and counts as a success.
        String mthNm = "deltaDataSeries()";

        // make sure we have a valid column
        if ((m_Header.getDataType() != AbleDataSeriesHeader.classDouble) && (m_Header.getDataType() != AbleDataSeriesHeader.classInteger)) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        // if we have less than 2 points, then we are done
        if (m_Header.getCount() < 2) return true;
        // Only numeric columns reach here, so exactly one of the two branches below runs.
        try {
            int numTimes;
            if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                numTimes = m_Header.getCount() - 1;
                // Walks forward so that each slot is read before it is overwritten: slot i takes
                // slot i+1 minus its own old value, and slot i+1 is still unchanged when read.
                for (int i = 0; i < numTimes; i++) {
                    ((double[]) m_objArray) [i] = ((double[]) m_objArray) [i + 1] - ((double[]) m_objArray) [i];
                }
                ((double[]) m_objArray) [m_Header.getCount() - 1] = 0;
            } else {
                numTimes = m_Header.getCount() - 1;
                // int differences wrap on overflow, following Java int arithmetic.
                for (int i = 0; i < numTimes; i++) {
                    ((int[]) m_objArray) [i] = ((int[]) m_objArray) [i + 1] - ((int[]) m_objArray) [i];
                }
                ((int[]) m_objArray) [m_Header.getCount() - 1] = 0;
            }
            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "deltaDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @param dsDivisor
     * @return boolean
     */
    public synchronized boolean divideDataSeries(AbleDataSeries dsDivisor) {
        // Divides this series element by element by another of the same numeric type, pairing the
        // values oldest first.
        String mthNm = "divideDataSeries(AbleDataSeries dsDivisor)";

        if (dsDivisor == null) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Received null dsDivisor.");
            }

            return false;
        }

        try {
            Class valClass = dsDivisor.getSeriesValueClass();

            // The types must match exactly, and String columns are refused.
            if ((valClass != m_Header.getDataType()) || (valClass == AbleDataSeriesHeader.classString)) {
                if (trace.isLogging()) {
                    trace.text(Able.TRC_LOW, this, mthNm, "Type of dsDivisor passed is not compatible with this column or function -- class=" + valClass.getName() + " want " + m_Header.getDataType().getName());
                }

                return false;
            }

            if (valClass == AbleDataSeriesHeader.classInteger) {
                int[] saValues = (int[])dsDivisor.getDataArray();
                int[] saData = (int[])getDataArray();

                // A zero divisor leaves that value as it was rather than failing, so [10, 9]
                // divided by [2, 0] gives [5, 9]. Integer division truncates toward zero, so 7 / 2
                // gives 3.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    // check for divide by zero
                    if (saValues[i] != 0) {
                        saData[i] /= saValues[i];
                    }
                }

                // The write-back through setDataSeries stores the quotients from slot 0 and resets
                // the write slot.
                setDataSeries(saData);
            } else if (valClass == AbleDataSeriesHeader.classDouble) {
                double[] daValues = (double[])dsDivisor.getDataArray();
                double[] daData = (double[])getDataArray();

                // The zero test also matches -0.0, so neither zero produces Infinity.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    // check for divide by zero
                    if (daValues[i] != 0) {
                        daData[i] /= daValues[i];
                    }
                }

                setDataSeries(daData);
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "divideDataSeries(Object dsDivisor)", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @param dDivisor
     * @return boolean
     */
    public synchronized boolean divideDataSeries(double dDivisor) {
        // Refuses unless the column is double, then boxes the divisor. A boxed Double matches the
        // Object overload without unboxing, so the call lands in divideDataSeries(Object).
        String mthNm = "divideDataSeries(double dDivisor)";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        // Dispatches to the Object overload, which repeats the type test and checks for zero.
        return divideDataSeries(new Double(dDivisor));
    }

    /**
     * @param iDivisor
     * @return boolean
     */
    public synchronized boolean divideDataSeries(int iDivisor) {
        // Int columns only, so an int divisor on a double column is refused here rather than
        // converted.
        String mthNm = "divideDataSeries(int iDivisor)";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classInteger) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        // Boxed as Integer, which routes to divideDataSeries(Object).
        return divideDataSeries(new Integer(iDivisor));
    }

    /**
     * @param objDivisor
     * @return boolean
     */
    public synchronized boolean divideDataSeries(Object objDivisor) {
        // Divides every held value by one scalar whose boxed class must equal the column type.
        String mthNm = "divideDataSeries(Object objDivisor)";

        if (objDivisor == null) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Received null objDivisor.");
            }

            return false;
        }

        try {
            Class objvtype = objDivisor.getClass();

            // An Integer divisor on a double column, or the reverse, is refused here.
            if ((objvtype != m_Header.getDataType()) || (objvtype == AbleDataSeriesHeader.classString)) {
                if (trace.isLogging()) {
                    trace.text(Able.TRC_LOW, this, mthNm, "Type of objDivisor passed is not compatible with this column or function -- class=" + objvtype.getName());
                }

                return false;
            }

            if (objvtype == AbleDataSeriesHeader.classInteger) {
                int iDivisor = ((Integer)objDivisor).intValue();

                // A zero divisor is refused before any value changes, unlike the series form,
                // which skips zero entries.
                if (iDivisor == 0) {
                    if (trace.isLogging()) {
                        trace.text(Able.TRC_LOW, this, mthNm, "Cannot divide by zero.");
                    }

                    return false;
                } else {
                    // Integer division truncates toward zero: 7 / 2 gives 3 and -7 / 2 gives -3.
                    for (int i = 0; i < m_Header.getCount(); i++) {
                        ((int[])m_objArray)[i] /= iDivisor;
                    }
                }
            } else if (objvtype == AbleDataSeriesHeader.classDouble) {
                double dDivisor = ((Double)objDivisor).doubleValue();

                // -0.0 also counts as zero here.
                if (dDivisor == 0) {
                    if (trace.isLogging()) {
                        trace.text(Able.TRC_LOW, this, mthNm, "Cannot divide by zero.");
                    }

                    return false;
                } else {
                    // Double quotients keep fractions, so 7.0 / 2 gives 3.5.
                    for (int i = 0; i < m_Header.getCount(); i++) {
                        ((double[])m_objArray)[i] /= dDivisor;
                    }
                }
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @return boolean
     */
    public synchronized boolean expDataSeries() {
        // Double columns only. Large inputs overflow to Infinity rather than throwing, since
        // exp(710) already exceeds Double.MAX_VALUE.
        String mthNm = "expDataSeries()";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        try {
            // In-place exponential over the held slots.
            for (int i = 0; i < m_Header.getCount(); i++) {
                ((double[])m_objArray)[i] = Math.exp(((double[])m_objArray)[i]);
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "expDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @return double
     */
    public double getAverage() {
        // An empty series reports 0 instead of dividing by zero.
        if (m_Header.getCount() == 0) {
            return 0;
        }

        // Rebuilds a stale sum first. A sum kept current by calcOnAdd is used as it stands.
        calcStats();

        // The sum divided by the count: [1, 2, 3] gives 6 / 3 = 2.
        return m_Header.getSum() / (double)m_Header.getCount();
    }

    /**
     * @return boolean
     */
    public boolean getCalcOnAdd() {
        return m_Header.getCalcOnAdd();
    }

    /**
     * returns the number of values that can be held in this AbleDataSeries before the history
     * will be increased to accept more values.
     * @return int
     */
    public int getCapacity() {
        // Buffer length in values, which is not the same as the number held.
        return m_Header.getCapacity();
    }

    /**
     * returns the number of values contained in this AbleDataSeries.
     * @return int
     */
    public int getCount() {
        // The number of values held, which never exceeds capacity.
        return m_Header.getCount();
    }

    /**
     * This function will return an array of the same type as the data series, and that is
     * of the primitive datatype represented by the data series.
     * @return Object
     */
    public synchronized Object getDataArray() {
        // Returns a new array of exactly count values in insertion order, oldest first, so callers
        // may change it without touching the buffer.
        Object dataType = new Class[0];

        // An untyped series gets an empty Class[] rather than a typed array, so a caller's cast to
        // double[] throws ClassCastException.
        if (m_Header.getDataType() == null) {
            return dataType;
        }

        if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
            dataType = new double[m_Header.getCount()];
        } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
            dataType = new int[m_Header.getCount()];
        } else if (m_Header.getDataType() == AbleDataSeriesHeader.classString) {
            dataType = new String[m_Header.getCount()];
        }

        // Typed but without a buffer, the result is the zero-filled array of length count.
        if (m_objArray == null) {
            return dataType;
        }

        // Below capacity the values occupy slots 0 to count-1 in order.
        if (m_Header.getCount() < m_Header.getCapacity()) {
            System.arraycopy(m_objArray, 0, dataType, 0, m_Header.getCount());
        } else {
            // must be at capacity
            int topCount = m_Header.getCapacity() - m_Header.getArrayAddIndex();

            // When full, the oldest value is at the write slot. With capacity 5 and write slot 2,
            // slots 2 to 4 are copied first and slots 0 to 1 follow.
            System.arraycopy(m_objArray, m_Header.getArrayAddIndex(), dataType, 0, topCount);

            // Write slot 0 means the first copy already took all capacity values.
            if (m_Header.getArrayAddIndex() != 0) {
                // valid value at top of array
                System.arraycopy(m_objArray, 0, dataType, topCount, m_Header.getArrayAddIndex());
            }
        }

        // Length is count, not capacity.
        return dataType;
    }

    /**
     * This function will create another complete instance of this DataSeries.
     * @return AbleDataSeries
     */
    public synchronized AbleDataSeries getDataSeries() {
        // Copies this series into a new object with the same name, growth increment and calcOnAdd
        // flag. Identity and lock state are not copied.
        String methodName = "getDataSeries()";
        AbleDataSeries newObj = null;
        int theCapacity = m_Header.getCapacity();
        Object theObject = null;

        try {
            // The class of the value in slot 0 types the new series up front. If that read fails,
            // as for a missing or zero-length buffer or a null String, the copy starts untyped and
            // its first addValue types it.
            if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                theObject = new Double(((double[])m_objArray)[0]);
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                theObject = new Integer(((int[])m_objArray)[0]);
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classString) {
                theObject = new String(((String[])m_objArray)[0]);
            }
        } catch (Exception e) {}

        try {
            if (theObject == null) {
                // Capacity is passed as the growth increment, so the new buffer starts as large as
                // this one.
                newObj = new AbleDataSeries(theCapacity, m_Header.getCalcOnAdd());
            } else {
                newObj = new AbleDataSeries(theCapacity, theObject.getClass(), m_Header.getCalcOnAdd());
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, methodName, "Can't construct new series.  " + e.getLocalizedMessage());
            }

            return newObj;
        }

        try {
            // The growth increment is copied after construction, because the constructor used the
            // capacity in its place.
            newObj.setName(this.getName());
            newObj.setGrowthIncrement(this.getGrowthIncrement());

            // Values are copied from slot 0 to count-1 in storage order.
            for (int i = 0; i < m_Header.getCount(); i++) {
                if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                    newObj.addValue(((double[])m_objArray)[i]);
                } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                    newObj.addValue(((int[])m_objArray)[i]);
                } else if (m_Header.getDataType() == AbleDataSeriesHeader.classString) {
                    newObj.addValue(((String[])m_objArray)[i]);
                }
            }
        } catch (Exception e) {}

        // Copy failures are ignored, so the result may hold fewer values than this series.
        return newObj;
    }

    /**
     * @param iIndices
     * @return AbleDataSeries
     */
    public synchronized AbleDataSeries getDataSeries(int[] iIndices) {
        // Builds a new series from the slots listed in iIndices, in the order given. Indices
        // address storage slots directly, without the rotation that getValue applies, and may
        // repeat.
        String methodName = "getDataSeries(int[] iIndices)";
        AbleDataSeries newObj = null;

        // A null index array returns null, not an empty series.
        if (iIndices == null) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, methodName, "Received null index array.");
            }

            return newObj;
        }

        // The number of indices serves as growth increment, so the new buffer holds every picked
        // value without growing.
        int theCapacity = iIndices.length;
        Object theObject = null;

        // An empty index array makes iIndices[0] throw, so the copy starts untyped.
        try {
            if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                theObject = new Double(((double[])m_objArray)[iIndices[0]]);
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                theObject = new Integer(((int[])m_objArray)[iIndices[0]]);
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classString) {
                theObject = new String(((String[])m_objArray)[iIndices[0]]);
            }
        } catch (Exception e) {}

        try {
            if (theObject == null) {
                // An untyped copy takes its type from the first value added.
                newObj = new AbleDataSeries(theCapacity, m_Header.getCalcOnAdd());
            } else {
                newObj = new AbleDataSeries(theCapacity, theObject.getClass(), m_Header.getCalcOnAdd());
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, methodName, "Can't construct new series.  " + e.getLocalizedMessage());
            }

            return newObj;
        }

        try {
            newObj.setName(this.getName());

            // An index out of range throws in this loop, ending the copy at the values picked
            // before it.
            for (int i = 0; i < theCapacity; i++) {
                if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                    newObj.addValue(((double[])m_objArray)[iIndices[i]]);
                } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                    newObj.addValue(((int[])m_objArray)[iIndices[i]]);
                } else if (m_Header.getDataType() == AbleDataSeriesHeader.classString) {
                    newObj.addValue(((String[])m_objArray)[iIndices[i]]);
                }
            }
        } catch (Exception e) {}

        // Returns the possibly partial copy.
        return newObj;
    }

    /**
     * Use this function to obtain a reference to the header of this
     * AbleDataSeries.
     * @return AbleDataSeriesHeader
     */
    public AbleDataSeriesHeader getDataSeriesHeader() {
        // Returns the live header rather than a copy, so changes made through it, such as
        // setCount, alter this series directly.
        return m_Header;
    }

    /**
     * Use this function to obtain the increment that is used to increase
     * the history size.
     * @return int
     */
    public int getGrowthIncrement() {
        // The step used both for automatic growth and for rounding in increaseCapacity.
        return m_Header.getGrowthIncrement();
    }

    /**
     * Use this function to obtain the identity of this AbleDataSeries.
     * @return int
     */
    public int getIdentity() {
        // Identity stored in the header. Constructors taking a header copy it from there.
        return m_Header.getIdentity();
    }

    /**
     * @return double
     */
    public synchronized double getMaximum() {
        // -Double.MAX_VALUE marks a maximum dropped by an overwrite. The slots holding values are
        // then scanned directly instead of through calcStats.
        if (m_Header.getMax() == -Double.MAX_VALUE) {
            // The scan starts from the marker itself, so any held value replaces it. With no
            // values, or a String column, the marker is returned.
            double dValue = 0;

            // Storage order is fine because only the largest value matters.
            for (int i = 0; i < m_Header.getCount(); i++) {
                if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                    dValue = ((double[])m_objArray)[i];
                } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                    dValue = ((int[])m_objArray)[i];
                } else {
                    // not an integer or a double
                    break;
                }

                // Each larger value raises the max, and the result stays in the header for later
                // calls.
                if (m_Header.getMax() < dValue) {
                    m_Header.setMax(dValue);
                }
            }

            return m_Header.getMax();
        } else {
            // Otherwise a stale flag triggers a full rebuild, and a max kept current by calcOnAdd
            // is returned directly.
            calcStats();

            return m_Header.getMax();
        }
    }

    /**
     * @return int
     */
    public int getMaximumAsInt() {
        // Casting truncates toward zero, so 3.9 gives 3 and -3.9 gives -3. The empty-series marker
        // casts to Integer.MIN_VALUE.
        return (int)getMaximum();
    }

    /**
     * @return double
     */
    public synchronized double getMinimum() {
        // Double.MAX_VALUE marks a minimum dropped by an overwrite. The slots holding values are
        // then scanned directly instead of through calcStats.
        if (m_Header.getMin() == Double.MAX_VALUE) {
            // Mirrors getMaximum: the Double.MAX_VALUE marker is replaced by the smallest value
            // held.
            double dValue = 0;

            for (int i = 0; i < m_Header.getCount(); i++) {
                if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                    dValue = ((double[])m_objArray)[i];
                } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                    dValue = ((int[])m_objArray)[i];
                } else {
                    // not an integer or a double
                    break;
                }

                if (m_Header.getMin() > dValue) {
                    m_Header.setMin(dValue);
                }
            }

            // With no values, or a String column, the marker Double.MAX_VALUE comes back.
            return m_Header.getMin();
        } else {
            calcStats();

            return m_Header.getMin();
        }
    }

    /**
     * @return int
     */
    public int getMinimumAsInt() {
        // The minimum is read before calcStats runs, so that call does not change the returned
        // value.
        double minVal = getMinimum();

        // An empty series returns Integer.MAX_VALUE, from casting the Double.MAX_VALUE marker.
        calcStats();

        return (int)minVal;
    }

    /**
     * Use this function to obtain the name of this AbleDataSeries.
     * @return String
     */
    public String getName() {
        return m_Header.getName();
    }

    /**
     * This function returns the class of this series.
     * @return Class
     */
    public Class getSeriesClass() {
        // Maps the element type to its array class, as append uses to compare series.
        if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
            return AbleDataSeriesHeader.classIntArray;
        } else if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
            return AbleDataSeriesHeader.classDoubleArray;
        }

        // String columns and untyped columns both report String[].
        return AbleDataSeriesHeader.classStringArray;
    }

    /**
     * This function will return the value class represented by this
     * data series.
     * @return Class
     */
    public Class getSeriesValueClass() {
        // May be null for a series that has not been typed yet.
        return m_Header.getDataType();
    }

    /**
     * @return double
     */
    public double getStdDeviation() {
        // make sure we do our calculations
        calcStats();

        // Square root of the sample variance: [1, 2, 3] gives sqrt(1) = 1.
        return Math.sqrt(getVariance());
    }

    /**
     * @return double
     */
    public double getSum() {
        // make sure we do our calculations
        calcStats();

        // Sum of the held values, rebuilt first if stale.
        return m_Header.getSum();
    }

    /**
     * @return int
     */
    public int getSumAsInt() {
        // make sure we do our calculations
        calcStats();

        // The cast drops the fraction, and a sum beyond the int range clamps to Integer.MAX_VALUE
        // or Integer.MIN_VALUE.
        return (int)(m_Header.getSum());
    }

    /**
     * @return double
     */
    public double getSumSquared() {
        // make sure we do our calculations
        calcStats();

        // The sum of squares of the held values, the input to getVariance.
        return m_Header.getSumSqrd();
    }

    /**
     * @return int
     */
    public int getSumSquaredAsInt() {
        // make sure we do our calculations
        calcStats();

        // Truncated and clamped to the int range, like getSumAsInt.
        return (int)(m_Header.getSumSqrd());
    }

    /**
     * @param index
     * @return Object
     */
    public Object getValue(double index) {
        // Fractional indices truncate toward zero, so 2.7 reads index 2.
        return getValue((int) index);
    }

    /**
     * @param index
     * @return Object
     */
    public Object getValue(int index) {
        // find actual index based on begin index
        int actIndex = index;

        // make sure history is at capacity
        if (m_Header.getCount() == m_Header.getCapacity()) {
            // With a full buffer, logical index 0 is the oldest value at the write slot. Capacity
            // 4, write slot 1 and index 3 map to slot (3 + 1) % 4 = 0, the newest value.
            actIndex = (index + m_Header.getArrayAddIndex()) % m_Header.getCapacity();
        }

        try {
            if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                return new Double(((double[])m_objArray)[actIndex]);
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                return new Integer(((int[])m_objArray)[actIndex]);
            }
            // String columns and untyped columns fall through to the String[] cast.
            return ((String[])m_objArray)[actIndex];
        } catch (Exception e) {
            // A slot out of range, a missing buffer or a failed cast all yield null.
            return null;
        }
    }

    /**
     * @param index
     * @return Double
     */
    public Double getValueAsDouble(double index) {
        return getValueAsDouble((int) index);
    }

    /**
     * @param index
     * @return Double
     */
    public Double getValueAsDouble(int index) {
        // find actual index based on begin index
        int actIndex = index;

        // make sure history is at capacity
        if (m_Header.getCount() == m_Header.getCapacity()) {
            // Same logical-to-slot mapping as getValue.
            actIndex = (index + m_Header.getArrayAddIndex()) % m_Header.getCapacity();
        }

        try {
            if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                return new Double(((double[])m_objArray)[actIndex]);
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                return new Double(((int[])m_objArray)[actIndex]);
            } else {
                // String values are parsed, so "2.5" gives 2.5, and a non-numeric string falls to
                // the catch.
                return new Double(((String[])m_objArray)[actIndex]);
            }
        } catch (Exception e) {
            // Any failure yields 0.0, which cannot be told apart from a stored zero.
            return new Double(0);
        }
    }

    /**
     * @return double
     */
    public double getVariance() {
        // make sure we do our calculations
        calcStats();

        double dVariance = 0;

        // Fewer than two values give 0, which avoids dividing by count - 1 = 0.
        if (m_Header.getCount() <= 1) {
            return dVariance;
        }

        // Sample variance from the running sums: for [1, 2, 3], (14 - 36 / 3) / 2 = 1.
        dVariance = m_Header.getSumSqrd() - (m_Header.getSum() * m_Header.getSum() / (double)m_Header.getCount());
        dVariance /= (double)(m_Header.getCount() - 1);

        return dVariance;
    }

    /**
     * @return double
     */
    public double getVarianceOldWay() {
        // make sure we do our calculations
        calcStats();

        // A two-pass version that sums squared distances from the average over the held slots.
        double dAve = getAverage();
        double dVariance = 0;
        double dTemp = 0;

        if (m_Header.getCount() <= 1) {
            return dVariance;
        }

        // String and untyped columns skip both loops and return 0.
        if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
            for (int i = 0; i < m_Header.getCount(); i++) {
                dTemp = ((double[])m_objArray)[i] - dAve;
                dVariance += (dTemp * dTemp);
            }

            // Over 50 values it divides by count, otherwise by count - 1. So 1, 2, 3 give 2 / 2 =
            // 1, while 51 values would divide their squared deviations by 51.
            if (m_Header.getCount() > 50) {
                dVariance /= m_Header.getCount();
            } else {
                dVariance /= (m_Header.getCount() - 1);
            }
        } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
            for (int i = 0; i < m_Header.getCount(); i++) {
                dTemp = ((int[])m_objArray)[i] - dAve;
                dVariance += (dTemp * dTemp);
            }

            if (m_Header.getCount() > 50) {
                dVariance /= m_Header.getCount();
            } else {
                dVariance /= (m_Header.getCount() - 1);
            }
        }

        return dVariance;
    }

    /**
     * This function will increase the capacity (history size) of this
     * AbleDataSeries.
     * @param iIncrement - amount to increase the history size.
     * @return int
     */
    public synchronized int increaseCapacity(int iIncrement) {
        String mthNm = "increaseCapacity(int iIncrement)";

        // Non-positive increments leave the capacity unchanged and return it.
        if (iIncrement < 1) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Increment passed (" + iIncrement + ") is not a positive number.");
            }

            return m_Header.getCapacity();
        }

        // A locked series never grows, so a full one keeps overwriting its oldest values.
        if (m_Header.getLocked()) {
            // dont' increase - just return capacity
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "History size is locked.  No change occurred.");
            }

            return m_Header.getCapacity();
        }

        // create array of proper size and of proper type
        int newCapacity = m_Header.getCapacity() + iIncrement;

        // Rounds the new capacity up to a multiple of the growth increment: capacity 10, growth 10
        // and increment 5 give 15, rounded to 20.
        if ((newCapacity % m_Header.getGrowthIncrement()) != 0) {
            newCapacity = ((newCapacity / m_Header.getGrowthIncrement()) + 1) * m_Header.getGrowthIncrement();
        }

        // create object array for new array
        if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
            // getDataArray returns the values oldest first, so copying them to slot 0 straightens
            // a wrapped ring. It must run before the capacity and write slot change, because it
            // reads both.
            double[] theDoubleArray = new double[newCapacity];

            // reset
            System.arraycopy((double[])this.getDataArray(), 0, theDoubleArray, 0, m_Header.getCount());

            // make sure the index is at the new capacity
            if (m_Header.getCount() == m_Header.getCapacity()) {
                // The next write in a full buffer goes right after the copied values, at the old
                // capacity. Below capacity the write slot already equals count.
                m_Header.setArrayAddIndex(m_Header.getCapacity());
            }

            m_objArray = theDoubleArray;
        } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
            int[] theIntArray = new int[newCapacity];

            // reset
            System.arraycopy((int[])this.getDataArray(), 0, theIntArray, 0, m_Header.getCount());

            // make sure the index is at the new capacity
            if (m_Header.getCount() == m_Header.getCapacity()) {
                m_Header.setArrayAddIndex(m_Header.getCapacity());
            }

            m_objArray = theIntArray;
        } else {
            // Any column that is not numeric, including an untyped one, takes the String path.
            String[] theStringArray = new String[newCapacity];

            // reset
            System.arraycopy((String[])this.getDataArray(), 0, theStringArray, 0, m_Header.getCount());

            // make sure the index is at the new capacity
            if (m_Header.getCount() == m_Header.getCapacity()) {
                m_Header.setArrayAddIndex(m_Header.getCapacity());
            }

            m_objArray = theStringArray;
        }

        // set values for the series
        m_Header.setCapacity(newCapacity);

        // Returns the capacity as rounded.
        return m_Header.getCapacity();
    }

    /**
     * Advances the write slot after each store. The slot wraps to 0 at capacity, and count stops
     * growing once it equals capacity, so a locked, full buffer keeps overwriting its oldest
     * value.
     */
    private void incrementArrayHead() {
        m_Header.setArrayAddIndex(m_Header.getArrayAddIndex() + 1);

        // Wrapping keeps the write slot within 0 to capacity-1.
        if (m_Header.getArrayAddIndex() == m_Header.getCapacity()) {
            m_Header.setArrayAddIndex(0);
        }

        // Once full, the count stays at capacity, and the write slot then also marks the oldest
        // value.
        if (m_Header.getCount() != m_Header.getCapacity()) {
            // not full so we can increase count
            m_Header.setCount(m_Header.getCount() + 1);
        }
    }

    /**
     * @param dIncrement
     * @return boolean
     */
    public synchronized boolean incrementDataSeries(double dIncrement) {
        String mthNm = "incrementDataSeries(double dIncrement)";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        // Double columns only. The boxed value routes to incrementDataSeries(Object).
        return incrementDataSeries(new Double(dIncrement));
    }

    /**
     * @param iIncrement
     * @return boolean
     */
    public synchronized boolean incrementDataSeries(int iIncrement) {
        String mthNm = "incrementDataSeries(int iIncrement)";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classInteger) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        // Int columns only. The boxed Integer routes to the Object overload.
        return incrementDataSeries(new Integer(iIncrement));
    }

    /**
     * @param objIncrement
     * @return boolean
     */
    public synchronized boolean incrementDataSeries(Object objIncrement) {
        String mthNm = "incrementDataSeries(Object objIncrement)";

        if (objIncrement == null) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Received null objIncrement.");
            }

            return false;
        }

        try {
            Class objvtype = objIncrement.getClass();

            // The boxed class must equal the column type, so an Integer increment on a double
            // column is refused.
            if ((objvtype != m_Header.getDataType()) || (objvtype == AbleDataSeriesHeader.classString)) {
                if (trace.isLogging()) {
                    trace.text(Able.TRC_LOW, this, mthNm, "Type of objIncrement passed is not compatible with this column or function -- class=" + objvtype.getName());
                }

                return false;
            }

            if (objvtype == AbleDataSeriesHeader.classInteger) {
                int iIncrement = ((Integer)objIncrement).intValue();

                // int addition wraps on overflow, so Integer.MAX_VALUE + 1 becomes
                // Integer.MIN_VALUE.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    ((int[])m_objArray)[i] += iIncrement;
                }
            } else if (objvtype == AbleDataSeriesHeader.classDouble) {
                // Adds the increment to every held double.
                double dIncrement = ((Double)objIncrement).doubleValue();

                for (int i = 0; i < m_Header.getCount(); i++) {
                    ((double[])m_objArray)[i] += dIncrement;
                }
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @param growthIncrement
     * @param valueType
     * @param calcOnAdd
     * @param name
     * @param identity
     */
    private void initDataSeries(int growthIncrement, Class valueType, boolean calcOnAdd, String name, int identity) {
        // set up the header
        m_Header = new AbleDataSeriesHeader(name, identity, growthIncrement, calcOnAdd);

        // create the array
        Class objvtype;

        // A null valueType is replaced by the Class class, which matches none of the types below,
        // so neither a buffer nor a data type is set.
        if (valueType == null) {
            objvtype = AbleDataSeriesHeader.classClass;
        } else {
            objvtype = valueType;
        }

        // The buffer length is the growth increment, so a typed series starts with room for
        // exactly that many values.
        if (objvtype == AbleDataSeriesHeader.classDouble) {    // it's a double
            m_objArray = new double[growthIncrement];

            m_Header.setDataType(objvtype);
        } else if (objvtype == AbleDataSeriesHeader.classInteger) {    // it's a integer
            m_objArray = new int[growthIncrement];

            m_Header.setDataType(objvtype);
        } else if (objvtype == AbleDataSeriesHeader.classString) {    // it's a string
            m_objArray = new String[growthIncrement];

            m_Header.setDataType(objvtype);
        }
    }

    /**
     * @return boolean
     */
    public boolean isLocked() {
        return m_Header.getLocked();
    }

    /**
     * Use this function to ensure that the history size is locked when adding
     * information to this AbleDataSeries.  When a new value is added, it is
     * placed over the oldest value in the AbleDataSeries.  This will prevent
     * the AbleDataSeries from increasing in size when a new value is added.
     */
    public void lock() {
        // Once locked, a full buffer no longer grows, and each add replaces the oldest value.
        m_Header.setLocked(true);
    }

    /**
     * @return boolean
     */
    public synchronized boolean log10DataSeries() {
        // Double columns only. Natural logs are divided by ln 10, so 100 gives about 2, 0 gives
        // -Infinity and negatives give NaN.
        String mthNm = "log10DataSeries()";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        try {
            // ln 10 is computed once, outside the loop.
            double baseLog = Math.log(10);

            for (int i = 0; i < m_Header.getCount(); i++) {
                ((double[])m_objArray)[i] = Math.log(((double[])m_objArray)[i]) / baseLog;
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "log10DataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @return boolean
     */
    public synchronized boolean logDataSeries() {
        // Double columns only. The natural log of 0 is -Infinity and of a negative value is NaN.
        String mthNm = "logDataSeries()";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        try {
            // In-place natural log over the held slots.
            for (int i = 0; i < m_Header.getCount(); i++) {
                ((double[])m_objArray)[i] = Math.log(((double[])m_objArray)[i]);
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "logDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @param dsMultiply
     * @return boolean
     */
    public synchronized boolean multiplyDataSeries(AbleDataSeries dsMultiply) {
        // Multiplies element by element by a series of the same numeric type: [2, 3] times [4, 5]
        // gives [8, 15].
        String mthNm = "multiplyDataSeries(AbleDataSeries dsMultiply)";

        if (dsMultiply == null) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Received null dsMultiply.");
            }

            return false;
        }

        try {
            Class valClass = dsMultiply.getSeriesValueClass();

            // The types must match exactly, and String columns are refused.
            if ((valClass != m_Header.getDataType()) || (valClass == AbleDataSeriesHeader.classString)) {
                if (trace.isLogging()) {
                    trace.text(Able.TRC_LOW, this, mthNm, "Type of dsMultiply passed is not compatible with this column or function -- class=" + valClass.getName() + " want " + m_Header.getDataType().getName());
                }

                return false;
            }

            if (valClass == AbleDataSeriesHeader.classInteger) {
                int[] saValues = (int[])dsMultiply.getDataArray();
                int[] saData = (int[])getDataArray();

                // int products wrap on overflow, following Java int arithmetic.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    saData[i] *= saValues[i];
                }

                // Writes the products back from slot 0 and resets the write slot.
                setDataSeries(saData);
            } else if (valClass == AbleDataSeriesHeader.classDouble) {
                double[] daValues = (double[])dsMultiply.getDataArray();
                double[] daData = (double[])getDataArray();

                // Double products, paired oldest first, like the int branch.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    daData[i] *= daValues[i];
                }

                setDataSeries(daData);
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "multiplyDataSeries(Object dsMultiply)", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @param dMulitiplier
     * @return boolean
     */
    public synchronized boolean multiplyDataSeries(double dMulitiplier) {
        // Double columns only. The boxed multiplier routes to multiplyDataSeries(Object).
        String mthNm = "multiplyDataSeries(double dMulitiplier)";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        return multiplyDataSeries(new Double(dMulitiplier));
    }

    /**
     * @param iMulitiplier
     * @return boolean
     */
    public synchronized boolean multiplyDataSeries(int iMulitiplier) {
        // Int columns only. The boxed multiplier routes to the Object overload.
        String mthNm = "multiplyDataSeries(int iMulitiplier)";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classInteger) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        return multiplyDataSeries(new Integer(iMulitiplier));
    }

    /**
     * @param objMulitiplier
     * @return boolean
     */
    public synchronized boolean multiplyDataSeries(Object objMulitiplier) {
        // Multiplies every held value by one scalar whose boxed class must equal the column type.
        String mthNm = "multiplyDataSeries(Object objMulitiplier)";

        if (objMulitiplier == null) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Received null objMulitiplier.");
            }

            return false;
        }

        try {
            Class objvtype = objMulitiplier.getClass();

            // An Integer multiplier on a double column, or the reverse, is refused here.
            if ((objvtype != m_Header.getDataType()) || (objvtype == AbleDataSeriesHeader.classString)) {
                if (trace.isLogging()) {
                    trace.text(Able.TRC_LOW, this, mthNm, "Type of objMulitiplier passed is not compatible with this column or function -- class=" + objvtype.getName());
                }

                return false;
            }

            if (objvtype == AbleDataSeriesHeader.classInteger) {
                int iMultiplier = ((Integer)objMulitiplier).intValue();

                // In-place int multiply, which wraps on overflow.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    ((int[])m_objArray)[i] *= iMultiplier;
                }
            } else if (objvtype == AbleDataSeriesHeader.classDouble) {
                double dMulitiplier = ((Double)objMulitiplier).doubleValue();

                // In-place double multiply.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    ((double[])m_objArray)[i] *= dMulitiplier;
                }
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @param calcOnAdd
     */
    public synchronized void setCalcOnAdd(boolean calcOnAdd) {
        // check if no change is needed
        if (calcOnAdd == m_Header.getCalcOnAdd()) {
            // Asking for the current setting changes nothing.
            return;
        }

        // Turning calcOnAdd on rebuilds the statistics before the flag is set, so later adds
        // adjust values that already match the buffer.
        if (!m_Header.getCalcOnAdd()) {    // if currently off
            // turn on and compute stats
            m_Header.setNeedsCalc(true);
            calcStats();
            m_Header.setCalcOnAdd(true);
        } else {
            // current on, so turn off (effectively clears stats)
            m_Header.setNeedsCalc(false);
            // Turning it off clears the stale flag, leaving the last statistics in place until the
            // next add or bulk change flags them stale again.
            m_Header.setCalcOnAdd(false);
        }
    }

    /**
     * @param capacity
     * @return int
     */
    public synchronized int setCapacity(int capacity) {
        // make sure we are increasing it
        if (capacity <= m_Header.getCapacity()) {
            // Capacity never shrinks, so a smaller or equal request returns the current capacity.
            return m_Header.getCapacity();
        } else {
            // Passes the difference to increaseCapacity, which rounds it up: capacity 10, growth
            // 10 and a request of 12 give 20.
            increaseCapacity(capacity - m_Header.getCapacity());
            return m_Header.getCapacity();
        }
    }

    /**
     * @param valueArray
     * @return boolean
     */
    public synchronized boolean setDataSeries(Object valueArray) {
        // Replaces the whole content with the given primitive or String array, keeping the current
        // capacity.
        String mthNm = "setDataSeries(Object valueArray)";

        if (valueArray == null) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Received null valueArray.");
            }

            return false;
        }

        try {
            // Array.getLength throws IllegalArgumentException for an object that is not an array,
            // and the catch turns that into false.
            int len = Array.getLength(valueArray);

            if (len < 0) {
                if (trace.isLogging()) {
                    trace.text(Able.TRC_LOW, this, mthNm, "Received empty valueArray.");
                }

                return false;
            }

            Class arrayClass = valueArray.getClass();

            if (arrayClass == AbleDataSeriesHeader.classDoubleArray) {
                // set type
                m_Header.setDataType(AbleDataSeriesHeader.classDouble);

                // create if needed
                if (!(m_objArray instanceof double[])) {
                    // An existing array is reused only when its element type matches the input.
                    // Otherwise a new one is made at the current capacity.
                    m_objArray = new double[m_Header.getCapacity()];
                }
            } else if (arrayClass == AbleDataSeriesHeader.classIntArray) {
                m_Header.setDataType(AbleDataSeriesHeader.classInteger);

                if (!(m_objArray instanceof int[])) {
                    m_objArray = new int[m_Header.getCapacity()];
                }
            } else if (arrayClass == AbleDataSeriesHeader.classStringArray) {
                m_Header.setDataType(AbleDataSeriesHeader.classString);

                if (!(m_objArray instanceof String[])) {
                    m_objArray = new String[m_Header.getCapacity()];
                }
            } else {
                // Other array classes, including Integer[] and Double[], are refused before any
                // state changes.
                if (trace.isLogging()) {
                    trace.text(Able.TRC_LOW, this, mthNm, "Unknown type of valueArray passed -- class=" + arrayClass.toString());
                }

                return false;
            }

            // copy entire array passed, or count of history if array passed is greater
            if (len < m_Header.getCapacity()) {
                // A shorter input fills slots 0 to len-1, and slots beyond it are not cleared.
                System.arraycopy(valueArray, 0, m_objArray, 0, len);
            } else {
                // must be more values than count so place the last count values in
                System.arraycopy(valueArray, len - m_Header.getCapacity(), m_objArray, 0, m_Header.getCapacity());
                // Capacity never grows here, so only the newest capacity values are kept. With
                // capacity 3, input [1, 2, 3, 4, 5] stores [3, 4, 5] with count 3 and write slot
                // 0, which marks slot 0 as oldest.
                len = m_Header.getCapacity();
            }

            // set the count
            m_Header.setCount(len);

            // reset add index
            m_Header.setArrayAddIndex(len == m_Header.getCapacity() ? 0 : len);

            // calc stats if necessary
            m_Header.setNeedsCalc(true);

            // The statistics are rebuilt now only with calcOnAdd. Otherwise the stale flag set
            // above defers them to the next getter.
            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * Sets the growth increment used when the history size is increased.
     * Values below 1 are replaced by 10.
     * @param iGrowthIncrement
     */
    public void setGrowthIncrement(int iGrowthIncrement) {
        // Values below 1 are replaced by the header's default. Only later growth uses the new
        // step, and the current buffer keeps its size.
        if (iGrowthIncrement < 1) {
            iGrowthIncrement = AbleDataSeriesHeader.DEFAULT_GROWTH_INCREMENT;

            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "setGrowthIncrement(int iGrowthIncrement)", "Must pass positive iGrowthIncrement value.  Using Default: " + iGrowthIncrement);
            }
        }

        // Stored in the header, where increaseCapacity and addValue read it.
        m_Header.setGrowthIncrement(iGrowthIncrement);
    }

    /**
     * @param identity
     */
    public void setIdentity(int identity) {
        // Identity is kept only in the header, and clear() carries it over.
        m_Header.setIdentity(identity);
    }

    /**
     * @param lock
     */
    public void setLocked(boolean lock) {
        // Same effect as lock() or unlock(), chosen by the flag.
        m_Header.setLocked(lock);
    }

    /**
     * @param seriesName
     */
    public void setName(String seriesName) {
        // The name lives in the header, so copies made by getDataSeries take it from there.
        m_Header.setName(seriesName);
    }

    /**
     * @param objClass
     */
    public void setSeriesValueClass(Class objClass) {
        // Converts the held values to another element type in a new buffer of the same capacity,
        // keeping each value in its slot, so count and write slot stay valid. Any other class
        // leaves the buffer as it is, yet is still recorded as the type below.
        if (objClass == AbleDataSeriesHeader.classDouble) {
            // convert to another format
            double[] theDataArray = new double[m_Header.getCapacity()];

            if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                for (int i = 0; i < m_Header.getCount(); i++) {
                    theDataArray[i] = ((int[])m_objArray)[i];
                }
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classString) {
                // Strings parse as Double, and a string that cannot be parsed leaves 0.0 in that
                // slot.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    try {
                        // For example, "2.5" gives 2.5 and "7" gives 7.0.
                        theDataArray[i] = (new Double(((String[])m_objArray)[i])).doubleValue();
                    } catch (Exception e) {
                        try {
                            theDataArray[i] = (new Integer(((String[])m_objArray)[i])).intValue();
                        } catch (Exception e2) {}
                    }
                }
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                System.arraycopy(m_objArray, 0, theDataArray, 0, m_Header.getCount());
            }

            m_objArray = theDataArray;
        } else if (objClass == AbleDataSeriesHeader.classInteger) {
            // convert to another format
            int[] theDataArray = new int[m_Header.getCapacity()];

            if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                for (int i = 0; i < m_Header.getCount(); i++) {
                    // Doubles truncate toward zero, so 2.9 becomes 2 and -2.9 becomes -2. Values
                    // beyond the int range clamp to its limits.
                    theDataArray[i] = (int)(((double[])m_objArray)[i]);
                }
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classString) {
                for (int i = 0; i < m_Header.getCount(); i++) {
                    try {
                        // Strings parse as Integer first, then as a Double truncated, so "7" gives
                        // 7 and "7.8" gives 7. Anything else leaves 0.
                        theDataArray[i] = (new Integer(((String[])m_objArray)[i])).intValue();
                    } catch (Exception e) {
                        try {
                            theDataArray[i] = (int)(new Double(((String[])m_objArray)[i])).doubleValue();
                        } catch (Exception e2) {}
                    }
                }
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                System.arraycopy(m_objArray, 0, theDataArray, 0, m_Header.getCount());
            }

            m_objArray = theDataArray;
        } else if (objClass == AbleDataSeriesHeader.classString) {
            // convert to another format
            String[] theDataArray = new String[m_Header.getCapacity()];

            if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                for (int i = 0; i < m_Header.getCount(); i++) {
                    // Numbers become their toString text, so 3.0 gives "3.0" and int 3 gives "3".
                    theDataArray[i] = (new Double(((double[])m_objArray)[i])).toString();
                }
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                for (int i = 0; i < m_Header.getCount(); i++) {
                    theDataArray[i] = (new Integer(((int[])m_objArray)[i])).toString();
                }
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classString) {
                System.arraycopy(m_objArray, 0, theDataArray, 0, m_Header.getCount());
            }

            m_objArray = theDataArray;
        }

        // set the type
        m_Header.setDataType(objClass);
    }

    /**
     * @param index
     * @param val
     * @return boolean
     */
    public synchronized boolean setValue(int index, Object val) {
        // Overwrites the value at a logical index and keeps the running statistics, as addValue
        // does. Unlike addValue it never converts the column, so a Double sent to an int column
        // fails its cast and returns false.
        String mthNm = "setValue(int iIndex, Object objValue)";

        // test value to add for class
        Class objvtype = AbleDataSeriesHeader.classClass;

        // A null value keeps the Class class tag and is stored through the String branch.
        if (val != null) {
            objvtype = val.getClass();
        }

        int actIndex = index;

        // do we have a real index
        if ((m_Header.getCount() < 0) || (m_Header.getCount() >= m_Header.getCapacity())) {
            // make sure we are at capacity
            if (m_Header.getCount() != m_Header.getCapacity()) {
                // Once full, the index is logical, oldest first: capacity 4, write slot 2 and
                // index 1 map to slot 3. A count above capacity is reported as an error.
                if (trace.isLogging()) {
                    trace.text(Able.TRC_LOW, this, mthNm, "History count " +
                               m_Header.getCount() + " exceeds history capacity" + m_Header.getCapacity());
                }

                return false;
            }

            // previous is still full - this may be the first iteration where we
            // are overwriting the oldest values
            actIndex = (index + m_Header.getArrayAddIndex()) % m_Header.getCapacity();
        } else {
            // not full - then the index just be a valid index
            if ((index < 0) || (index > m_Header.getCount())) {
                // Below capacity the index must lie between 0 and count, inclusive, and it is used
                // directly as the slot number.
                if (trace.isLogging()) {
                    trace.text(Able.TRC_LOW, this, mthNm, "Index passed [" + index + "] is not currently in history." + "  Must be between 0 and " + m_Header.getCount() + ", inclusive.");
                }

                return false;
            }
        }

        // if no values exist, then use the value class given
        if ((m_Header.getCount() == 0) && (objvtype != AbleDataSeriesHeader.classClass)) {
            // The first value into an empty series types it and replaces the buffer at the current
            // capacity.
            m_Header.setDataType(objvtype);

            // make array of proper type
            if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                m_objArray = new double[m_Header.getCapacity()];
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                m_objArray = new int[m_Header.getCapacity()];
            } else {
                m_objArray = new String[m_Header.getCapacity()];
            }
        }

        try {
            if (objvtype == AbleDataSeriesHeader.classDouble) {    // it's a double
                // add to array
                double dval = ((Double)val).doubleValue();

                // With calcOnAdd the extremes take the new value first, then the value it replaces
                // is checked, in the same order as in addValue.
                if (m_Header.getCalcOnAdd()) {
                    if ((m_Header.getMin() != Double.MAX_VALUE) && (m_Header.getMin() > dval)) {
                        m_Header.setMin(dval);
                    }

                    if ((m_Header.getMax() != -Double.MAX_VALUE) && (m_Header.getMax() < dval)) {
                        m_Header.setMax(dval);
                    }

                    // The replaced slot always leaves the sums here, since setValue overwrites a
                    // value instead of appending one.
                    double dPrev = ((double[])m_objArray)[actIndex];

                    // An overwritten extreme turns the min or max into the rescan marker. For
                    // example, replacing max 9 with 4 sets max to -Double.MAX_VALUE until
                    // getMaximum scans.
                    if ((dPrev != dval) && (dPrev <= m_Header.getMin())) {
                        m_Header.setMin(Double.MAX_VALUE);
                    }

                    if ((dPrev != dval) && (dPrev >= m_Header.getMax())) {
                        m_Header.setMax(-Double.MAX_VALUE);
                    }

                    // The old value leaves both sums before the new one enters, so the sums keep
                    // describing exactly the held values.
                    m_Header.setSum(m_Header.getSum() - dPrev);
                    m_Header.setSumSqrd(m_Header.getSumSqrd() - (dPrev * dPrev));

                    m_Header.setSum(m_Header.getSum() + dval);
                    m_Header.setSumSqrd(m_Header.getSumSqrd() + (dval * dval));
                }

                ((double[])m_objArray)[actIndex] = dval;
            } else if (objvtype == AbleDataSeriesHeader.classInteger) {    // it's a integer
                // add to array 
                int ival = ((Integer)val).intValue();

                // The int[] casts below fail for a double column, so an Integer cannot be stored
                // into one through setValue.
                if (m_Header.getCalcOnAdd()) {
                    if ((m_Header.getMin() != Double.MAX_VALUE) && (m_Header.getMin() > ival)) {
                        m_Header.setMin(ival);
                    }

                    if ((m_Header.getMax() != -Double.MAX_VALUE) && (m_Header.getMax() < ival)) {
                        m_Header.setMax(ival);
                    }

                    // The replaced int is widened so that the statistics work in double
                    // arithmetic.
                    double dPrev = ((int[])m_objArray)[actIndex];

                    if ((dPrev != ival) && (dPrev <= m_Header.getMin())) {
                        m_Header.setMin(Double.MAX_VALUE);
                    }

                    if ((dPrev != ival) && (dPrev >= m_Header.getMax())) {
                        m_Header.setMax(-Double.MAX_VALUE);
                    }

                    m_Header.setSum(m_Header.getSum() - dPrev);
                    m_Header.setSumSqrd(m_Header.getSumSqrd() - (dPrev * dPrev));

                    m_Header.setSum(m_Header.getSum() + ival);
                    m_Header.setSumSqrd(m_Header.getSumSqrd() + (ival * ((double)ival)));
                }

                ((int[])m_objArray)[actIndex] = ival;
            } else {
                if (m_Header.getCalcOnAdd()) {
                    ;
                }

                // add to array
                ((String[])m_objArray)[actIndex] = (String)val;
            }

            // Without calcOnAdd the statistics are only flagged stale for a later rebuild.
            if (!m_Header.getCalcOnAdd()) {
                m_Header.setNeedsCalc(true);
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Can't convert " + val + "(" + objvtype + ")" + " to data type " + "(" + getSeriesValueClass().toString() + "). Exception: " + e.getLocalizedMessage());
            }

            // A failed cast or an index outside the buffer returns false after logging.
            return false;
        } //end try

        return true;
    }

    /**
     * @return boolean
     */
    public synchronized boolean sinDataSeries() {
        // Double columns only. In-place sine of each held value, in radians.
        String mthNm = "sinDataSeries()";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        try {
            for (int i = 0; i < m_Header.getCount(); i++) {
                ((double[])m_objArray)[i] = Math.sin(((double[])m_objArray)[i]);
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "sinDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @return boolean
     */
    public synchronized boolean squareDataSeries() {
        // Int and double columns both qualify. int squares wrap on overflow, since 50000 squared
        // does not fit in an int.
        String mthNm = "squareDataSeries()";

        // make sure we have a valid column
        if ((m_Header.getDataType() != AbleDataSeriesHeader.classDouble) && (m_Header.getDataType() != AbleDataSeriesHeader.classInteger)) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        try {
            if (m_Header.getDataType() == AbleDataSeriesHeader.classInteger) {
                // Each slot is multiplied by itself in place.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    ((int[])m_objArray)[i] *= ((int[])m_objArray)[i];
                }
            } else if (m_Header.getDataType() == AbleDataSeriesHeader.classDouble) {
                for (int i = 0; i < m_Header.getCount(); i++) {
                    ((double[])m_objArray)[i] *= ((double[])m_objArray)[i];
                }
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "squareDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @return boolean
     */
    public synchronized boolean squarerootDataSeries() {
        // Double columns only. Negative values become NaN.
        String mthNm = "squarerootDataSeries()";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        try {
            // In-place square root over the held slots.
            for (int i = 0; i < m_Header.getCount(); i++) {
                ((double[])m_objArray)[i] = Math.sqrt(((double[])m_objArray)[i]);
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "squareDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @param dsSubtract
     * @return boolean
     */
    public synchronized boolean subtractDataSeries(AbleDataSeries dsSubtract) {
        // Subtracts another series of the same numeric type element by element, oldest first: [5,
        // 7] minus [1, 2] gives [4, 5].
        String mthNm = "subtractDataSeries(AbleDataSeries dsSubtract)";

        if (dsSubtract == null) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Received null dsSubtract.");
            }

            return false;
        }

        try {
            Class valClass = dsSubtract.getSeriesValueClass();

            if ((valClass != m_Header.getDataType()) || (valClass == AbleDataSeriesHeader.classString)) {
                if (trace.isLogging()) {
                    trace.text(Able.TRC_LOW, this, mthNm, "Type of dsSubtract passed is not compatible with this column or function -- class=" + valClass.getName() + " want " + m_Header.getDataType().getName());
                }

                return false;
            }

            // Both operands are fresh copies, so this series changes only when setDataSeries
            // writes the result back.
            if (valClass == AbleDataSeriesHeader.classInteger) {
                int[] saValues = (int[])dsSubtract.getDataArray();
                int[] saData = (int[])getDataArray();

                // The loop runs to this series' count, so a shorter operand throws and the method
                // returns false.
                for (int i = 0; i < m_Header.getCount(); i++) {
                    saData[i] -= saValues[i];
                }

                setDataSeries(saData);
            } else if (valClass == AbleDataSeriesHeader.classDouble) {
                double[] daValues = (double[])dsSubtract.getDataArray();
                double[] daData = (double[])getDataArray();

                for (int i = 0; i < m_Header.getCount(); i++) {
                    daData[i] -= daValues[i];
                }

                setDataSeries(daData);
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "subtractDataSeries(Object dsSubtract)", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * @return boolean
     */
    public synchronized boolean tanDataSeries() {
        // Double columns only. Inputs near odd multiples of pi/2 give very large results.
        String mthNm = "tanDataSeries()";

        // make sure we have a valid column
        if (m_Header.getDataType() != AbleDataSeriesHeader.classDouble) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, mthNm, "Column type is not compatible with this function -- Column class=" + m_Header.getDataType().getName());
            }

            return false;
        }

        try {
            for (int i = 0; i < m_Header.getCount(); i++) {
                ((double[])m_objArray)[i] = Math.tan(((double[])m_objArray)[i]);
            }

            m_Header.setNeedsCalc(true);

            if (m_Header.getCalcOnAdd()) {
                calcStats();
            }
        } catch (Exception e) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "tanDataSeries()", "Exception occurred: " + e.getLocalizedMessage());
            }

            return false;
        } //end try

        return true;
    }

    /**
     * Lets a full buffer grow again on its next add. Values already overwritten are not restored.
     */
    public void unlock() {
        m_Header.setLocked(false);
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        // Demonstration: prints the header of a default series, then builds a three-value double
        // series [1, 2, 3] with identity 1234 and prints its header and values.
        AbleDataSeries testDS = new AbleDataSeries();
        AbleDataSeriesHeader testDSH = testDS.getDataSeriesHeader();
        System.out.println(testDSH.toString());

        // A header here supplies only the name and identity to the constructor below.
        AbleDataSeriesHeader myDSH = new AbleDataSeriesHeader("MySeries");
        double[] data = new double[3];
        data[0] = 1.0;
        data[1] = 2.0;
        data[2] = 3.0;
        // The double[] input takes the constructor's cached Double path and stores all three
        // values.
        AbleDataSeries myDS = new AbleDataSeries(myDSH, data);
        myDS.setIdentity(1234);

        // calcOnAdd is off, so without this rebuild the printed header would still hold its
        // initial statistics. The private method is reachable because main belongs to this class.
        myDS.calcStats();
        AbleDataSeriesHeader myNewDSH = myDS.getDataSeriesHeader();
        System.out.println(myNewDSH.toString());

        System.out.println("Data: ");
        // getDataArray builds a fresh copy on each pass of this loop.
        for (int i = 0; i < myDS.getCount(); i++) {
            System.out.println(((double[])myDS.getDataArray())[i]);
        }
    }

	/**
	 * Looks up a class by name and turns ClassNotFoundException into NoClassDefFoundError, an
	 * unchecked error, so the constructors that call it need no throws clause.
	 */
	static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            // The error keeps only the original message, not the exception object.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
