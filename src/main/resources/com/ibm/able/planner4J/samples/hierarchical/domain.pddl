; Parcel delivery: a truck carries a package between linked places, or the package goes by mail.
; The schema deliver joins each choice of steps into one action for the planner.
(define (domain delivery)
  (:requirements :strips :typing)
  (:types package truck place)
  (:predicates (at ?p - package ?l - place) (truck-at ?t - truck ?l - place)
               (in ?p - package ?t - truck) (road ?l ?l2 - place) (mail-link ?l ?l2 - place))
  (:action load
    :parameters (?p - package ?t - truck ?l - place)
    :precondition (and (at ?p ?l) (truck-at ?t ?l))
    :effect (and (in ?p ?t) (not (at ?p ?l))))
  (:action drive
    :parameters (?t - truck ?l ?l2 - place)
    :precondition (and (truck-at ?t ?l) (road ?l ?l2))
    :effect (and (truck-at ?t ?l2) (not (truck-at ?t ?l))))
  (:action unload
    :parameters (?p - package ?t - truck ?l2 - place)
    :precondition (and (in ?p ?t) (truck-at ?t ?l2))
    :effect (and (at ?p ?l2) (not (in ?p ?t))))
  (:action mail
    :parameters (?p - package ?l ?l2 - place)
    :precondition (and (at ?p ?l) (mail-link ?l ?l2))
    :effect (and (at ?p ?l2) (not (at ?p ?l))))
  (:schema deliver
    :parameters (?p - package ?t - truck ?l ?l2 - place)
    :method (choice (sequence (load ?p ?t ?l) (drive ?t ?l ?l2) (unload ?p ?t ?l2))
                    (sequence (mail ?p ?l ?l2)))))
