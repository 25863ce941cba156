package android.support.v4.media;

import android.view.View;

/**
 * View binding shared by several layouts: the root in b and the looked-up views in c to i, in the
 * order each caller passes them; a says which layout it binds (5 image info dialog, 6 one-time
 * offer dialog, 7 notes fragment).
 */
public final class e_2 {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    /** Recovery-option sheet (kind 0) names of e (email), d (question) and c (answer). */
    public final Object etEmail, emailInput;
    public final Object etQuestion, questionInput;
    public final Object etAnswer, answerInput;

    public e_2(View root, Object c, Object d, Object e, Object f, Object g, Object h, Object i, int kind) {
        this.a = kind;
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.etEmail = this.emailInput = e;
        this.etQuestion = this.questionInput = d;
        this.etAnswer = this.answerInput = c;
    }

    /** Notes fragment (kind 7): the loading progress bar in h. */
    public View getProgressBar() {
        return (View) this.h;
    }

    /** Notes fragment (kind 7): the notes list in i. */
    public View getNotesList() {
        return (View) this.i;
    }

    /** Notes fragment (kind 7): the empty-state layout in f. */
    public View getEmptyLayout() {
        return (View) this.f;
    }
}
