/*
 * Fling physics from friction and screen density, where a log-scaled deceleration taken from the
 * start velocity gives the travel distance and duration returned in a FlingInfo.
 */
package unnamed;

public final class FlingDecay {
		public final float flingFriction;
		public final float physicalCoefficient;

		public FlingDecay(float frictionValue, Density density) {
			flingFriction = frictionValue;
			float pixelDensity = density.getDensity();
			float density2 = DecayConstants.decelerationRate;
			float i = 386.0878f * pixelDensity * 160.0f * 0.84f;
			physicalCoefficient = i;
		}

		public final double getSplineDeceleration(float velocity) {
			float[] table = FlingSpline.table;
			// Takes the log of 0.35 times the speed over friction times the coefficient, and the
			// sign of the velocity is dropped.
			return Math.log((double) (Math.abs(velocity) * 0.35f) / (flingFriction * physicalCoefficient));
		}

		public final FlingInfo computeInfo(float velocity) {
			double splineDeceleration = getSplineDeceleration(velocity);
			double density = DecayConstants.decelerationRate;
			double d = density - 1.0;
			// The distance scales the friction product by exp(rate/(rate-1) times that log), and
			// the duration is exp(log/(rate-1)) seconds converted to milliseconds.
			return new FlingInfo(velocity, (float) (flingFriction * physicalCoefficient * Math.exp((density / d) * splineDeceleration)), (long) (Math.exp(splineDeceleration / d) * 1000.0d));
		}
	}
