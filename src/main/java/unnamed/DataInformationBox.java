package unnamed;

/**
 * Data information box ('dinf').
 */
public class DataInformationBox extends AtomBox {

	public DataInformationBox() {
		// "dinf" is this box's four-character type code.
		super("dinf");
	}

}
