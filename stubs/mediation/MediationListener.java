// Stand-in for the Mobile Ads mediation listener that an adapter reports to; only its type is used.
package mediation;

public interface MediationListener {
}
