package app.ui;

/**
 * Restarts animatorSet by calling its a() from callback c. The other callbacks do nothing, and the
 * adapter argument is not kept.
 */
public class ScaleAnimatorListener implements d.f.a.a_2.a_3 {
        public final d.f.a.c_2 animatorSet;

        public ScaleAnimatorListener(QuestAdapter dailyQuestScreen, d.f.a.c_2 animatorSet) {
                this.animatorSet = animatorSet;
        }

        @Override
        public void a(d.f.a.a_2 animation) {

        }

        @Override
        public void b(d.f.a.a_2 animation) {

        }

        @Override
        public void c(d.f.a.a_2 animation) {
                animatorSet.a();

        }

        @Override
        public void d(d.f.a.a_2 animation) {

        }
}
