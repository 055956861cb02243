package unnamed;

/**
 * Told which face of the face list the user deletes.
 */
public interface FaceDeleteListener {

    void onItemClickDelete(int position);
}
