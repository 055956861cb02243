/*
 * Decodes an 84-bit information field into text made of three parts: a GTIN header from bit 8, a
 * 20-bit value from bit 48 that mapValue and appendValue split, and an optional 16-bit date from
 * bit 68. The weight and date parentheses carry the prefixes given to the constructor.
 */
package unnamed;

import com.google.zxing.common.BitArray;

import com.google.zxing.NotFoundException;

public final class WeightDateDecoder extends BaseNumberFormatter {

  public final String datePrefix;
  public final String weightPrefix;

  public WeightDateDecoder(BitArray genericGTINDecoder, String weightPrefix, String datePrefix) {
    super(genericGTINDecoder);
    this.datePrefix = datePrefix;
    this.weightPrefix = weightPrefix;
  }



  @Override
  public String parseInformation() throws NotFoundException {
    // Any other length is rejected with NotFoundException, since the fixed offsets below assume
    // exactly 84 bits.
    if (this.getInformation().getSize() != 84) {
      throw NotFoundException.getNotFoundInstance();
    }

    StringBuilder buf = new StringBuilder();
    this.appendGtinHeader(buf, 8);
    this.appendPaddedValue(buf, 48, 20);
    this.appendDate(buf, 68);
    return buf.toString();
  }



	@Override
	public int mapValue(int weight) {
		// Keeps the low five decimal digits; 312345 gives 12345.
		return weight % 100000;
	}



	@Override
	public void appendValue(StringBuilder buf, int weight) {
		// The digits above those five go into the parenthesised prefix; 312345 gives "(" +
		// weightPrefix + "3)".
		int thousands = weight / 100000;
		buf.append('(');
		buf.append(this.weightPrefix);
		buf.append(thousands);
		buf.append(')');
	}

	  public final void appendDate(StringBuilder buf, int yesterday) {
		    int val = this.getFieldParser().extractNumericValue(yesterday, 16);
		    // The value 38400 appends nothing at all, not even the date prefix.
		    if (val == 38400) {
		      return;
		    }

		    buf.append('(');
		    buf.append(this.datePrefix);
		    buf.append(')');

		    // The value packs (year * 12 + month - 1) * 32 + day. For example, 12345 gives day 25,
		    // leaving 385, which gives month 2 and year 32, appended as "320225".
		    int day = val % 32;
		    val /= 32;
		    int month = val % 12 + 1;
		    int year = val / 12;

		    // Each part below 10 gets a leading zero; year 5, month 3 and day 7 give "050307".
		    if (year / 10 == 0) {
		      buf.append('0');
		    }
		    buf.append(year);
		    if (month / 10 == 0) {
		      buf.append('0');
		    }
		    buf.append(month);
		    if (day / 10 == 0) {
		      buf.append('0');
		    }
		    buf.append(day);
		  }
}
