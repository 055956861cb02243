/*
 * Builds a three-way comparison result across a chain of field pairs, as a compareTo or Comparator
 * implementation would need. Each append call compares its pair only while the stored result is
 * still 0, so the first differing pair decides the outcome and later calls do nothing. Array
 * appends order first by null, then by length, then element by element through the matching scalar
 * append, and appendObject sends arrays to those methods. The result is read through
 * getComparisonResult2 or the public field; the state never resets, so each comparison needs a
 * fresh instance.
 */
package unnamed;

import java.util.Comparator;

public class CompareBuilder {

	/**
	 * Holds -1, 0 or 1 after primitive and array appends, but whatever the Comparable or
	 * Comparator returned for plain objects, so callers should test only its sign.
	 */
	public int comparisonResult = 0;
	
	/**
	 * Like the other scalar appends, returns this without comparing once an earlier pair has set a
	 * non-zero result.
	 */
	public CompareBuilder appendByte(byte lhs, byte rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else {
        	this.comparisonResult = lhs < rhs ? -1 : (lhs > rhs ? 1 : 0);
        	return this;
        }
    }
    /**
     * Chars compare by their unsigned UTF-16 code unit values, so 'A' (65) sorts before 'a' (97).
     */
    public CompareBuilder appendChar(char lhs, char rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else {
        	this.comparisonResult = lhs < rhs ? -1 : (lhs > rhs ? 1 : 0);
	        return this;
        }
    }
    
    /**
     * Uses Double.compare rather than <, so NaN sorts above every other value and equals itself,
     * and -0.0 sorts below 0.0.
     */
    public CompareBuilder appendDouble(double lhs, double rhs) {
        if (this.comparisonResult != 0){
        	return this;
        } else {
	        this.comparisonResult = Double.compare(lhs, rhs);
	        return this;
        }
    }
    
    public CompareBuilder appendFloat(float lhs, float rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        }else {
	        this.comparisonResult = Float.compare(lhs, rhs);
	        return this;
        }
    }
    
    public CompareBuilder appendInt(int lhs, int rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else {
	        this.comparisonResult = lhs < rhs ? -1 : (lhs > rhs ? 1 : 0);
	        return this;
        }
    }
    
    public CompareBuilder appendLong(long lhs, long rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else {
	        this.comparisonResult = lhs < rhs ? -1 : (lhs > rhs ? 1 : 0);
	        return this;
        }
    }
    
    /**
     * Identical references, including two nulls, leave the result at 0; a null sorts before any
     * non-null value.
     */
    public CompareBuilder appendObject(Object lhs, Object rhs, Comparator<?> comparator) {
        if (this.comparisonResult != 0) {
        	return this;
        } else if (lhs == rhs) {
        	return this;
        } else if (lhs == null) {
        	this.comparisonResult = -1;
        	return this;
        } else if (rhs == null) {
        	this.comparisonResult = 1;
        	return this;
        } else if (lhs.getClass().isArray()) {
            if (lhs instanceof long[]) {
                appendLongArray((long[])lhs, (long[])rhs);
            } else if (lhs instanceof int[]) {
                appendIntArray((int[])lhs, (int[])rhs);
            } else if (lhs instanceof short[]) {
                appendShortArray((short[])lhs, (short[])rhs);
            } else if (lhs instanceof char[]) {
                appendCharArray((char[])lhs, (char[])rhs);
            } else if (lhs instanceof byte[]) {
                appendByteArray((byte[])lhs, (byte[])rhs);
            } else if (lhs instanceof double[]) {
                appendDoubleArray((double[])lhs, (double[])rhs);
            } else if (lhs instanceof float[]) {
                appendFloatArray((float[])lhs, (float[])rhs);
            } else if (lhs instanceof boolean[]) {
                appendBooleanArray((boolean[])lhs, (boolean[])rhs);
            } else {
                // Any other array, including nested arrays, is treated as Object[] and compared
                // element by element with the same comparator.
                appendObjectArray((Object[])lhs, (Object[])rhs, comparator);
            }
            return this;
        } else {
            // Without a comparator, lhs must be Comparable, or the cast throws ClassCastException.
            if (comparator == null) {
            	this.comparisonResult = ((Comparable<Object>) lhs).compareTo(rhs);
            } else {
            	this.comparisonResult = ((Comparator<Object>)comparator).compare(lhs, rhs);
            }
            return this;
        }
    }
    
    public CompareBuilder appendShort(short lhs, short rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else {
	        this.comparisonResult = lhs < rhs ? -1 : (lhs > rhs ? 1 : 0);
	        return this;
        }
    }

    /**
     * Orders false before true: (false, true) gives -1 and (true, false) gives 1.
     */
    public CompareBuilder appendBoolean(boolean lhs, boolean rhs)  {
        if (this.comparisonResult != 0) {
        	return this;
        }  else if (lhs == rhs) {
        	return this;
        } else {
        	if (lhs == false) {
        		this.comparisonResult = -1;
        	} else {
        		this.comparisonResult = +1;
        	}
        	return this;
        }
    }
    
    /**
     * Arrays of different lengths are ordered by length alone, before any element is read: {9}
     * against {1, 1} gives -1. With equal lengths, {1, 2} against {1, 3} ties at index 0 and gives
     * -1 at index 1.
     */
    public CompareBuilder appendByteArray(byte[] lhs, byte[] rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else if (lhs == rhs) {
        	return this;
        } else if (lhs == null) {
        	this.comparisonResult = -1;
        	return this;
        } else if (rhs == null) {
        	this.comparisonResult = 1;
        	return this;
        } else if(lhs.length != rhs.length) {
        	this.comparisonResult = lhs.length < rhs.length ? -1 : 1;
        	return this;
        } else {
	        // The loop also checks the stored result, so it stops at the first differing element
	        // instead of scanning the rest.
	        for (int i = 0; i < lhs.length && this.comparisonResult == 0; ++i) {
	        	appendByte(lhs[i], rhs[i]);
	        }
	        return this;
        }
    }
    
    public CompareBuilder appendCharArray(char[] lhs, char[] rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else if (lhs == rhs) {
        	return this;
        } else if (lhs == null) {
        	this.comparisonResult = -1;
        	return this;
        } else if (rhs == null) {
        	this.comparisonResult = 1;
        	return this;
        } else if(lhs.length != rhs.length) {
        	this.comparisonResult = lhs.length < rhs.length ? -1 : 1;
        	return this;
        } else {
	        for (int i = 0; i < lhs.length && this.comparisonResult == 0; ++i) {
	        	appendChar(lhs[i], rhs[i]);
	        }
	        return this;
        }
    }
    
    /**
     * Elements go through appendDouble, so the NaN and signed-zero ordering of Double.compare
     * applies to each element.
     */
    public CompareBuilder appendDoubleArray(double[] lhs, double[] rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else if (lhs == rhs) {
        	return this;
        } else if (lhs == null) {
        	this.comparisonResult = -1;
        	return this;
        } else if (rhs == null) {
        	this.comparisonResult = 1;
        	return this;
        } else if(lhs.length != rhs.length) {
        	this.comparisonResult = lhs.length < rhs.length ? -1 : 1;
        	return this;
        } else {
	        for (int i = 0; i < lhs.length && this.comparisonResult == 0; ++i) {
	        	appendDouble(lhs[i], rhs[i]);
	        }
	    	return this;
        }
    }
    
    /**
     * Elements go through appendFloat, which uses Float.compare with the same NaN and signed-zero
     * ordering as the double case.
     */
    public CompareBuilder appendFloatArray(float[] lhs, float[] rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else if (lhs == rhs) {
        	return this;
        } else if (lhs == null) {
        	this.comparisonResult = -1;
        	return this;
        } else if (rhs == null) {
        	this.comparisonResult = 1;
        	return this;
        } else if(lhs.length != rhs.length) {
        	this.comparisonResult = lhs.length < rhs.length ? -1 : 1;
        	return this;
        } else {
	        for (int i = 0; i < lhs.length && this.comparisonResult == 0; ++i) {
	        	appendFloat(lhs[i], rhs[i]);
	        }
	    	return this;
        }
    }
    
    public CompareBuilder appendIntArray(int[] lhs, int[] rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else if (lhs == rhs) {
        	return this;
        } else if (lhs == null) {
        	this.comparisonResult = -1;
        	return this;
        } else if (rhs == null) {
        	this.comparisonResult = 1;
        	return this;
        } else if(lhs.length != rhs.length) {
        	this.comparisonResult = lhs.length < rhs.length ? -1 : 1;
        	return this;
        } else {
	        for (int i = 0; i < lhs.length && this.comparisonResult == 0; ++i) {
	        	appendInt(lhs[i], rhs[i]);
	        }
	    	return this;
        }
    }
    
    public CompareBuilder appendLongArray(long[] lhs, long[] rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else if (lhs == rhs) {
        	return this;
        } else if (lhs == null) {
        	this.comparisonResult = -1;
        	return this;
        } else if (rhs == null) {
        	this.comparisonResult = 1;
        	return this;
        } else if(lhs.length != rhs.length) {
        	this.comparisonResult = lhs.length < rhs.length ? -1 : 1;
        	return this;
        } else {
	        for (int i = 0; i < lhs.length && this.comparisonResult == 0; ++i) {
	        	appendLong(lhs[i], rhs[i]);
	        }
	    	return this;
        }
    }
    
    /**
     * Each element is passed to appendObject, so null elements, nested arrays and the optional
     * comparator are handled as for top-level objects.
     */
    public CompareBuilder appendObjectArray(Object[] lhs, Object[] rhs, Comparator<?> comparator) {
        if (this.comparisonResult != 0) {
        	return this;
        } else if (lhs == rhs) {
        	return this;
        } else if (lhs == null) {
        	this.comparisonResult = -1;
        	return this;
        } else if (rhs == null) {
        	this.comparisonResult = 1;
        	return this;
        } else if(lhs.length != rhs.length) {
        	this.comparisonResult = lhs.length < rhs.length ? -1 : 1;
        	return this;
        } else {
	        for (int i = 0; i < lhs.length && this.comparisonResult == 0; ++i) {
	        	appendObject(lhs[i], rhs[i], comparator);
	        }
	    	return this;
        }
    }
    
    public CompareBuilder appendShortArray(short[] lhs, short[] rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else if (lhs == rhs) {
        	return this;
        } else if (lhs == null) {
        	this.comparisonResult = -1;
        	return this;
        } else if (rhs == null) {
        	this.comparisonResult = 1;
        	return this;
        } else if(lhs.length != rhs.length) {
        	this.comparisonResult = lhs.length < rhs.length ? -1 : 1;
        	return this;
        } else {
	        for (int i = 0; i < lhs.length && this.comparisonResult == 0; ++i) {
	        	appendShort(lhs[i], rhs[i]);
	        }
	        return this;
        }
    }
    
    /**
     * Element pairs use appendBoolean, so the first position where lhs holds false and rhs holds
     * true gives -1.
     */
    public CompareBuilder appendBooleanArray(boolean[] lhs, boolean[] rhs) {
        if (this.comparisonResult != 0) {
        	return this;
        } else if (lhs == rhs) {
        	return this;
        } else if (lhs == null) {
        	this.comparisonResult = -1;
        	return this;
        } else if (rhs == null) {
        	this.comparisonResult = 1;
        	return this;
        } else if(lhs.length != rhs.length) {
        	this.comparisonResult = lhs.length < rhs.length ? -1 : 1;
        	return this;
        } else {
	        for (int i = 0; i < lhs.length && this.comparisonResult == 0; ++i) {
	        	appendBoolean(lhs[i], rhs[i]);
	        }
	        return this;
        }
    }

	/**
	 * Compares by natural ordering by passing no comparator, so non-array values must be
	 * Comparable.
	 */
	public CompareBuilder appendObject(Object lhs, Object rhs) {
		return appendObject(lhs, rhs, null);
	}

	/**
	 * Reads the accumulated result, which stays 0 when every appended pair was equal or no pair
	 * was appended.
	 */
	public int getComparisonResult2() {
		return this.comparisonResult;
	}

}
